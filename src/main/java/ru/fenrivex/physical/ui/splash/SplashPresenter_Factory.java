/*
 * Builds SplashPresenter instances. The constructor and create only store the six providers, so no
 * dependency is resolved until get is called. Each get call takes one value from every provider
 * and builds a new presenter through newInstance, which calls the package-private constructor. The
 * argument order is api, config, store, session, jsonApi, gcmClient, the same as the presenter's
 * constructor.
 */
package ru.fenrivex.physical.ui.splash;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Config> configProvider;

  private final Provider<Store> storeProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<GcmClient> gcmClientProvider;

  public SplashPresenter_Factory(Provider<IsFrontApi> apiProvider, Provider<Config> configProvider,
      Provider<Store> storeProvider, Provider<Session> sessionProvider,
      Provider<JsonApi> jsonApiProvider, Provider<GcmClient> gcmClientProvider) {
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.gcmClientProvider = gcmClientProvider;
  }

  @Override
  public SplashPresenter get() {
    // The providers are queried again on every call, so whether presenters share dependencies
    // depends on what each provider returns.
    return newInstance(apiProvider.get(), configProvider.get(), storeProvider.get(), sessionProvider.get(), jsonApiProvider.get(), gcmClientProvider.get());
  }

  public static SplashPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<Config> configProvider, Provider<Store> storeProvider,
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider,
      Provider<GcmClient> gcmClientProvider) {
    return new SplashPresenter_Factory(apiProvider, configProvider, storeProvider, sessionProvider, jsonApiProvider, gcmClientProvider);
  }

  public static SplashPresenter newInstance(IsFrontApi api, Config config, Store store,
      Session session, JsonApi jsonApi, GcmClient gcmClient) {
    return new SplashPresenter(api, config, store, session, jsonApi, gcmClient);
  }
}
