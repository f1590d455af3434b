/*
 * Fills PhoneTransferFragment's presenter field. injectMembers takes a presenter from the provider
 * and passes it to injectPresenter, which assigns it after a cast from Object. A value of any
 * other type fails with a ClassCastException at that cast.
 */
package ru.fenrivex.physical.ui.main.payments.transfer.phone;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneTransferFragment_MembersInjector implements MembersInjector<PhoneTransferFragment> {
  private final Provider<PhoneTransferPresenter> presenterProvider;

  public PhoneTransferFragment_MembersInjector(Provider<PhoneTransferPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PhoneTransferFragment> create(
      Provider<PhoneTransferPresenter> presenterProvider) {
    return new PhoneTransferFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PhoneTransferFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PhoneTransferFragment instance, Object presenter) {
    instance.presenter = (PhoneTransferPresenter) presenter;
  }
}
