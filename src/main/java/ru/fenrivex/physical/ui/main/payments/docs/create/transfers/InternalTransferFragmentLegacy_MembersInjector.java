/*
 * Fills the presenter field of an InternalTransferFragmentLegacy for Dagger. injectMembers takes a
 * value from the provider and assigns it through injectPresenter, which writes the field directly
 * and so needs that field to stay non-private.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InternalTransferFragmentLegacy_MembersInjector implements MembersInjector<InternalTransferFragmentLegacy> {
  private final Provider<InternalTransferPresenterLegacy> presenterProvider;

  public InternalTransferFragmentLegacy_MembersInjector(
      Provider<InternalTransferPresenterLegacy> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InternalTransferFragmentLegacy> create(
      Provider<InternalTransferPresenterLegacy> presenterProvider) {
    return new InternalTransferFragmentLegacy_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InternalTransferFragmentLegacy instance) {
    // Each call asks the provider again, so a second injection may put a different presenter into
    // the fragment, depending on the binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InternalTransferFragmentLegacy instance,
      InternalTransferPresenterLegacy presenter) {
    instance.presenter = presenter;
  }
}
