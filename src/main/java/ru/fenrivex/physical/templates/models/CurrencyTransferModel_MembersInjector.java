/*
 * Dagger members injector that fills the presenter field of a CurrencyTransferModel: injectMembers
 * takes one instance from the provider on each call and passes it to the static injectPresenter,
 * which assigns it straight to the field.
 */
package ru.fenrivex.physical.templates.models;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurrencyTransferModel_MembersInjector implements MembersInjector<CurrencyTransferModel> {
  private final Provider<CurrencyTransferModelPresenter> presenterProvider;

  public CurrencyTransferModel_MembersInjector(
      Provider<CurrencyTransferModelPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CurrencyTransferModel> create(
      Provider<CurrencyTransferModelPresenter> presenterProvider) {
    return new CurrencyTransferModel_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CurrencyTransferModel instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The argument is cast, so anything other than a CurrencyTransferModelPresenter fails with
   * ClassCastException.
   */
  public static void injectPresenter(CurrencyTransferModel instance, Object presenter) {
    instance.presenter = (CurrencyTransferModelPresenter) presenter;
  }
}
