/*
 * Fills the presenter field of CurrencyTemplatesActivity through Dagger's MembersInjector.
 * injectMembers fetches a presenter from the provider and passes it to injectPresenter, which
 * writes the package-private field. The activity runs injection in onCreate before calling attach,
 * so the field is set by then.
 */
package ru.fenrivex.physical.ui.main.payments.search.currency;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurrencyTemplatesActivity_MembersInjector
    implements MembersInjector<CurrencyTemplatesActivity> {
  private final Provider<CurrencyTemplatesActivityPresenter> presenterProvider;

  public CurrencyTemplatesActivity_MembersInjector(Provider<CurrencyTemplatesActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CurrencyTemplatesActivity> create(Provider<CurrencyTemplatesActivityPresenter> presenterProvider) {
    return new CurrencyTemplatesActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CurrencyTemplatesActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CurrencyTemplatesActivity instance,
      CurrencyTemplatesActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
