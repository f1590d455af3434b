/*
 * Fills the fragment's injected fields from two providers: first the input method manager, through
 * the base fragment's injector, then the presenter. Each injectMembers call asks both providers
 * again, so what ends up stored depends on each provider's scoping.
 */
package ru.fenrivex.physical.ui.main.payments.currency.petitions;

import android.view.inputmethod.InputMethodManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.ui.main.payments.currency.AbstractCurrencyPetitionsFragment_MembersInjector;

public final class CurrencyPetitionsFragment_MembersInjector implements MembersInjector<CurrencyPetitionsFragment> {
  private final Provider<InputMethodManager> inputMethodManagerProvider;

  private final Provider<CurrencyPetitionsPresenter> presenterProvider;

  public CurrencyPetitionsFragment_MembersInjector(
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<CurrencyPetitionsPresenter> presenterProvider) {
    this.inputMethodManagerProvider = inputMethodManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CurrencyPetitionsFragment> create(
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<CurrencyPetitionsPresenter> presenterProvider) {
    return new CurrencyPetitionsFragment_MembersInjector(inputMethodManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CurrencyPetitionsFragment instance) {
    // The inherited field is set first, through the superclass injector, so inherited and own
    // fields are filled in one pass.
    AbstractCurrencyPetitionsFragment_MembersInjector.injectInputMethodManager(instance, inputMethodManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CurrencyPetitionsFragment instance,
      CurrencyPetitionsPresenter presenter) {
    // Assigns the package-visible field directly, so it can be set without an injector instance.
    instance.presenter = presenter;
  }
}
