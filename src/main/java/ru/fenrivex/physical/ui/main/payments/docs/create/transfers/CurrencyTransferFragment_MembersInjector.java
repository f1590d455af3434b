/*
 * Fills the presenter field of a CurrencyTransferFragment. injectMembers takes a presenter from
 * the provider on each call and assigns it through injectPresenter. injectPresenter writes the
 * package-visible field directly, so the field cannot become private without breaking this class.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurrencyTransferFragment_MembersInjector implements MembersInjector<CurrencyTransferFragment> {  
  private final Provider<CurrencyTransferPresenter> presenterProvider;

  public CurrencyTransferFragment_MembersInjector(Provider<CurrencyTransferPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CurrencyTransferFragment instance) {  
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<CurrencyTransferFragment> create(Provider<CurrencyTransferPresenter> presenterProvider) {  
    return new CurrencyTransferFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(CurrencyTransferFragment instance, CurrencyTransferPresenter presenter) {  
    instance.presenter = presenter;
  }
}
