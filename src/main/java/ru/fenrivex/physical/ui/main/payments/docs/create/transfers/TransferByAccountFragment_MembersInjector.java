/*
 * Dagger members injector for TransferByAccountFragment. Each injectMembers call takes a fresh
 * presenter from the provider and assigns it to the fragment's package-private presenter field, so
 * that field must stay visible within this package.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferByAccountFragment_MembersInjector implements MembersInjector<TransferByAccountFragment> {
  private final Provider<TransferByAccountPresenter> presenterProvider;

  public TransferByAccountFragment_MembersInjector(Provider<TransferByAccountPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TransferByAccountFragment> create(Provider<TransferByAccountPresenter> presenterProvider) {
    return new TransferByAccountFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TransferByAccountFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, replacing any presenter already set.
   */
  public static void injectPresenter(TransferByAccountFragment instance,
      TransferByAccountPresenter presenter) {
    instance.presenter = presenter;
  }
}
