/*
 * Dagger members injector for the generic currency list fragment. It carries the fragment's own
 * type parameters M and P. It sets only the inputMethodManager field, which therefore must stay
 * non-private.
 */
package ru.fenrivex.physical.ui.main.payments.currency;

import android.view.inputmethod.InputMethodManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.ui.base.list.AbstractFilterScrollablePresenter;

public final class AbstractCurrencyPetitionsFragment_MembersInjector<M extends ModelView<?>, P extends AbstractFilterScrollablePresenter<?>>
    implements MembersInjector<AbstractCurrencyPetitionsFragment<M, P>> {
  /**
   * Queried once per injectMembers call.
   */
  private final Provider<InputMethodManager> inputMethodManagerProvider;

  public AbstractCurrencyPetitionsFragment_MembersInjector(
      Provider<InputMethodManager> inputMethodManagerProvider) {
    this.inputMethodManagerProvider = inputMethodManagerProvider;
  }

  /**
   * Static factory; the type arguments are inferred at the call site and do not change what is
   * injected.
   */
  public static <M extends ModelView<?>, P extends AbstractFilterScrollablePresenter<?>> MembersInjector<AbstractCurrencyPetitionsFragment<M, P>> create(
      Provider<InputMethodManager> inputMethodManagerProvider) {
    return new AbstractCurrencyPetitionsFragment_MembersInjector<M, P>(inputMethodManagerProvider);
  }

  @Override
  public void injectMembers(AbstractCurrencyPetitionsFragment<M, P> instance) {
    injectInputMethodManager(instance, inputMethodManagerProvider.get());
  }

  public static <M extends ModelView<?>, P extends AbstractFilterScrollablePresenter<?>> void injectInputMethodManager(
      AbstractCurrencyPetitionsFragment<M, P> instance, InputMethodManager inputMethodManager) {
    // Writes the field directly, with no null check, so the fragment receives exactly what the
    // provider returned.
    instance.inputMethodManager = inputMethodManager;
  }
}
