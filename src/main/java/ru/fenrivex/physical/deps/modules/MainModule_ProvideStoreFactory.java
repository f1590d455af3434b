/*
 * Builds a Store from a Context through MainModule.provideStore. Store is an input of the
 * NtfsStore, Picasso, PushRegistrator and Session factories in this package.
 */
package ru.fenrivex.physical.deps.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenrivex.physical.utils.Store;

public final class MainModule_ProvideStoreFactory implements Factory<Store> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvideStoreFactory(MainModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Store get() {
    // The Context is read on every call, so each get() asks the module again.
    return provideStore(module, contextProvider.get());
  }

  public static MainModule_ProvideStoreFactory create(MainModule module,
      Provider<Context> contextProvider) {
    return new MainModule_ProvideStoreFactory(module, contextProvider);
  }

  public static Store provideStore(MainModule instance, Context context) {
    // A null Store is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStore(context));
  }
}
