/*
 * Dagger members injector that fills the fragment's presenter field. injectMembers takes a fresh
 * value from the provider on each call and hands it to the static injectPresenter, which writes
 * the field directly. The field must therefore stay non-private, and the fragment must be injected
 * before it uses the presenter.
 */
package ru.fenrivex.physical.ui.main.payments.currency.petitions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurrencyPetitionDetailsFragment_MembersInjector implements MembersInjector<CurrencyPetitionDetailsFragment> {
  private final Provider<CurrencyPetitionDetailsPresenter> presenterProvider;

  public CurrencyPetitionDetailsFragment_MembersInjector(
      Provider<CurrencyPetitionDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CurrencyPetitionDetailsFragment> create(
      Provider<CurrencyPetitionDetailsPresenter> presenterProvider) {
    return new CurrencyPetitionDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CurrencyPetitionDetailsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CurrencyPetitionDetailsFragment instance,
      CurrencyPetitionDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
