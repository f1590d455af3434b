/*
 * Dagger Factory for InputMethodManager. get() takes a Context from contextProvider and calls
 * MainModule.provideInputMethodManager, which casts that Context's input method system service.
 * The result passes through Preconditions.checkNotNullFromProvides, so a null service throws here
 * instead of reaching an injection point. Nothing is stored between calls.
 */
package ru.fenrivex.physical.deps.modules;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideInputMethodManagerFactory implements Factory<InputMethodManager> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvideInputMethodManagerFactory(MainModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InputMethodManager get() {
    return provideInputMethodManager(module, contextProvider.get());
  }

  public static MainModule_ProvideInputMethodManagerFactory create(MainModule module,
      Provider<Context> contextProvider) {
    return new MainModule_ProvideInputMethodManagerFactory(module, contextProvider);
  }

  public static InputMethodManager provideInputMethodManager(MainModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideInputMethodManager(context));
  }
}
