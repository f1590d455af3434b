/*
 * Dagger members injector for InternalTransferFragment. It holds a presenter provider and, on each
 * injectMembers call, writes the provided presenter straight into the fragment's package-visible
 * field.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InternalTransferFragment_MembersInjector implements MembersInjector<InternalTransferFragment> {
  private final Provider<InternalTransferPresenter> presenterProvider;

  public InternalTransferFragment_MembersInjector(
      Provider<InternalTransferPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InternalTransferFragment> create(
      Provider<InternalTransferPresenter> presenterProvider) {
    return new InternalTransferFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InternalTransferFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InternalTransferFragment instance,
      InternalTransferPresenter presenter) {
    // Because the field is written directly, the fragment's presenter field cannot be made private
    // without breaking this class.
    instance.presenter = presenter;
  }
}
