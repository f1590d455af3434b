/*
 * Fills the presenter field of a CurrencyExchangeFragment. injectMembers takes a presenter from
 * the provider on each call and assigns it through injectPresenter. injectPresenter writes the
 * package-visible field directly, so the field cannot become private without breaking this class.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurrencyExchangeFragment_MembersInjector implements MembersInjector<CurrencyExchangeFragment> {  
  private final Provider<CurrencyExchangePresenter> presenterProvider;

  public CurrencyExchangeFragment_MembersInjector(Provider<CurrencyExchangePresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CurrencyExchangeFragment instance) {  
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<CurrencyExchangeFragment> create(Provider<CurrencyExchangePresenter> presenterProvider) {  
    return new CurrencyExchangeFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(CurrencyExchangeFragment instance, CurrencyExchangePresenter presenter) {  
    instance.presenter = presenter;
  }
}
