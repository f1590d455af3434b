/*
 * Fills CurrencyRatesFragment's injected presenter field from a Provider. injectMembers asks the
 * provider for a presenter on every call, and injectPresenter writes the field directly, which is
 * why that field cannot be private.
 */
package ru.fenrivex.physical.ui.common.rates;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurrencyRatesFragment_MembersInjector
    implements MembersInjector<CurrencyRatesFragment> {
  private final Provider<CurrencyRatesPresenter> presenterProvider;

  public CurrencyRatesFragment_MembersInjector(Provider<CurrencyRatesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CurrencyRatesFragment> create(
      Provider<CurrencyRatesPresenter> presenterProvider) {
    return new CurrencyRatesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CurrencyRatesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CurrencyRatesFragment instance,
      CurrencyRatesPresenter presenter) {
    // Direct assignment; any presenter already on the instance is replaced.
    instance.presenter = presenter;
  }
}
