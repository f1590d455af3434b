/*
 * Dagger members injector for the account-transfer details fragment: injectMembers takes a
 * presenter from the provider on each call and hands it to injectPresenter, which writes the
 * fragment's package-visible field.
 */
package ru.fenrivex.physical.ui.main.history.details.transferByAccount;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferByAccountHistoryDetailsFragment_MembersInjector implements MembersInjector<TransferByAccountHistoryDetailsFragment> {
  private final Provider<TransferByAccountHistoryDetailsPresenter> presenterProvider;

  public TransferByAccountHistoryDetailsFragment_MembersInjector(Provider<TransferByAccountHistoryDetailsPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TransferByAccountHistoryDetailsFragment> create(Provider<TransferByAccountHistoryDetailsPresenter> presenterProvider) {  
      return new TransferByAccountHistoryDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TransferByAccountHistoryDetailsFragment instance) {  
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The parameter is typed Object and cast, so any value other than this presenter type fails with
   * ClassCastException at the assignment.
   */
  public static void injectPresenter(TransferByAccountHistoryDetailsFragment instance, Object presenter) {  
    instance.presenter = (TransferByAccountHistoryDetailsPresenter) presenter;
  }
}
