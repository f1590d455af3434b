/*
 * Creates the Session by passing an IsFrontApi, a JsonApi and a Store to
 * MainModule.provideSession. Session is also an input of the Me2meChecker and SessionController
 * factories in this package. This factory itself calls the module again on every get().
 */
package ru.fenrivex.physical.deps.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class MainModule_ProvideSessionFactory implements Factory<Session> {
  private final MainModule module;

  /**
   * Both API types are passed through to the module as separate arguments.
   */
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Store> storeProvider;

  public MainModule_ProvideSessionFactory(
      MainModule module,
      Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<Store> storeProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public Session get() {
    // The providers are resolved in the order IsFrontApi, JsonApi, then Store. An exception stops
    // the providers after it from being called.
    return provideSession(
        module, apiProvider.get(), jsonApiProvider.get(), storeProvider.get());
  }

  public static MainModule_ProvideSessionFactory create(
      MainModule module,
      Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<Store> storeProvider) {
    return new MainModule_ProvideSessionFactory(
        module, apiProvider, jsonApiProvider, storeProvider);
  }

  public static Session provideSession(
      MainModule instance, IsFrontApi api, JsonApi jsonApi, Store store) {
    // A null Session from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSession(api, jsonApi, store));
  }
}
