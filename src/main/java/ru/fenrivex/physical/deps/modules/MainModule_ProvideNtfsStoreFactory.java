/*
 * Wraps MainModule.provideNtfsStore so that get() builds an NtfsStore from the Store supplied by
 * its provider. The Store input is the same type that MainModule_ProvideStoreFactory produces.
 */
package ru.fenrivex.physical.deps.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenrivex.physical.ui.ntfs.register.NtfsStore;
import ru.fenrivex.physical.utils.Store;

public final class MainModule_ProvideNtfsStoreFactory implements Factory<NtfsStore> {
  private final MainModule module;

  private final Provider<Store> storeProvider;

  public MainModule_ProvideNtfsStoreFactory(MainModule module, Provider<Store> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public NtfsStore get() {
    // The Store is read from the provider each time, not saved at construction.
    return provideNtfsStore(module, storeProvider.get());
  }

  public static MainModule_ProvideNtfsStoreFactory create(MainModule module,
      Provider<Store> storeProvider) {
    return new MainModule_ProvideNtfsStoreFactory(module, storeProvider);
  }

  public static NtfsStore provideNtfsStore(MainModule instance, Store store) {
    // A null NtfsStore from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideNtfsStore(store));
  }
}
