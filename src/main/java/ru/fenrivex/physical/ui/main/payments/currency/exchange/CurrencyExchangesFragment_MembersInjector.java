/*
 * Fills the injected fields of CurrencyExchangesFragment from two providers. The parent's
 * InputMethodManager is set through the parent class's injector first, then the presenter is set.
 * Each injectMembers call asks the providers for values again, so whether the instances are shared
 * depends on how they are bound.
 */
package ru.fenrivex.physical.ui.main.payments.currency.exchange;

import android.view.inputmethod.InputMethodManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.ui.main.payments.currency.AbstractCurrencyPetitionsFragment_MembersInjector;

public final class CurrencyExchangesFragment_MembersInjector implements MembersInjector<CurrencyExchangesFragment> {
  private final Provider<InputMethodManager> inputMethodManagerProvider;

  private final Provider<CurrencyExchangesPresenter> presenterProvider;

  public CurrencyExchangesFragment_MembersInjector(
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<CurrencyExchangesPresenter> presenterProvider) {
    this.inputMethodManagerProvider = inputMethodManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CurrencyExchangesFragment> create(
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<CurrencyExchangesPresenter> presenterProvider) {
    return new CurrencyExchangesFragment_MembersInjector(inputMethodManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CurrencyExchangesFragment instance) {
    // Parent fields are injected before subclass fields, which keeps the same order as the class
    // hierarchy.
    AbstractCurrencyPetitionsFragment_MembersInjector.injectInputMethodManager(instance, inputMethodManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CurrencyExchangesFragment instance,
      CurrencyExchangesPresenter presenter) {
    // Writes the field directly, so CurrencyExchangesFragment.presenter must stay visible within
    // the package.
    instance.presenter = presenter;
  }
}
