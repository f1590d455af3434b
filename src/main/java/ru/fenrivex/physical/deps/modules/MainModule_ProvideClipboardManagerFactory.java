/*
 * Dagger Factory that takes a Context from its provider and passes it to
 * MainModule.provideClipboardManager on each get(). The static create and provideClipboardManager
 * methods let generated components build the factory or call the module without an instance.
 */
package ru.fenrivex.physical.deps.modules;

import android.content.ClipboardManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the ClipboardManager system service.
 */
public final class MainModule_ProvideClipboardManagerFactory implements Factory<ClipboardManager> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvideClipboardManagerFactory(MainModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClipboardManager get() {
    // The Context provider is asked on every call, so the Context comes from whatever binding the
    // component supplies; a null result from the module fails in checkNotNullFromProvides.
    return provideClipboardManager(module, contextProvider.get());
  }

  public static MainModule_ProvideClipboardManagerFactory create(MainModule module,
      Provider<Context> contextProvider) {
    return new MainModule_ProvideClipboardManagerFactory(module, contextProvider);
  }

  public static ClipboardManager provideClipboardManager(MainModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideClipboardManager(context));
  }
}
