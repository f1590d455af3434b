/*
 * Dagger members injector for TransferByCardFragment. injectMembers takes a fresh presenter from
 * the provider on each call and hands it to injectPresenter, which assigns the fragment's
 * package-private field directly.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferByCardFragment_MembersInjector implements MembersInjector<TransferByCardFragment> {
  private final Provider<TransferByCardPresenter> presenterProvider;

  public TransferByCardFragment_MembersInjector(Provider<TransferByCardPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Wraps the provider only; no presenter is created until injectMembers runs.
   */
  public static MembersInjector<TransferByCardFragment> create(Provider<TransferByCardPresenter> presenterProvider) {
    return new TransferByCardFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TransferByCardFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TransferByCardFragment instance,
      TransferByCardPresenter presenter) {
    instance.presenter = presenter;
  }
}
