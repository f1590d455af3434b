/*
 * Fills the package-private presenter field of TransferByPhoneFragment. injectMembers takes one
 * presenter from the provider per call and hands it to injectPresenter, which assigns it directly.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferByPhoneFragment_MembersInjector
    implements MembersInjector<TransferByPhoneFragment> {
  private final Provider<TransferByPhonePresenter> presenterProvider;

  public TransferByPhoneFragment_MembersInjector(
      Provider<TransferByPhonePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TransferByPhoneFragment> create(
      Provider<TransferByPhonePresenter> presenterProvider) {
    return new TransferByPhoneFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TransferByPhoneFragment instance) {
    // Each call asks the provider again, so injecting twice can replace the fragment's presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      TransferByPhoneFragment instance, TransferByPhonePresenter presenter) {
    instance.presenter = presenter;
  }
}
