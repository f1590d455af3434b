/*
 * Builds FingerprintPresenter for Dagger from ten dependencies. The constructor and create only
 * store one Provider per presenter constructor argument and resolve nothing. get asks every
 * provider for a value at call time and passes the values in the presenter constructor's order, so
 * each get call builds a new presenter. newInstance skips the providers and takes values that are
 * already resolved. The argument order in get and newInstance has to follow FingerprintPresenter's
 * constructor, because several of its parameters must line up by position.
 */
package ru.fenrivex.physical.ui.login.fp;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.utils.Store;
import ru.weldavel.push.PushApiClient;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

/**
 * Providers rather than values are held, so each dependency is looked up again on every get call.
 */
public final class FingerprintPresenter_Factory implements Factory<FingerprintPresenter> {
  private final Provider<PushApiClient> pushApiClientProvider;

  private final Provider<IsFrontApi> apiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Store> storeProvider;

  private final Provider<GcmClient> gcmClientProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Config> configProvider;

  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  /**
   * Only assigns the fields. A null provider goes unnoticed here and fails later, when get calls
   * it.
   */
  public FingerprintPresenter_Factory(Provider<PushApiClient> pushApiClientProvider,
      Provider<IsFrontApi> apiProvider, Provider<JsonApi> jsonApiProvider,
      Provider<Store> storeProvider, Provider<GcmClient> gcmClientProvider,
      Provider<Session> sessionProvider, Provider<Config> configProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<IsFrontParams> isFrontParamsProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    this.pushApiClientProvider = pushApiClientProvider;
    this.apiProvider = apiProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.storeProvider = storeProvider;
    this.gcmClientProvider = gcmClientProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public FingerprintPresenter get() {
    // Calls the providers in the presenter constructor's argument order. Whether two presenters
    // share a dependency depends on what each provider returns, because a new presenter is created
    // on each call.
    return new FingerprintPresenter(
        pushApiClientProvider.get(),
        apiProvider.get(),
        jsonApiProvider.get(),
        storeProvider.get(),
        gcmClientProvider.get(),
        sessionProvider.get(),
        configProvider.get(),
        sessionControllerProvider.get(),
        isFrontParamsProvider.get(),
        notificationManagerProvider.get());
  }

  /**
   * Same as calling the constructor; no provider is called yet.
   */
  public static FingerprintPresenter_Factory create(
      Provider<PushApiClient> pushApiClientProvider,
      Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<Store> storeProvider,
      Provider<GcmClient> gcmClientProvider,
      Provider<Session> sessionProvider,
      Provider<Config> configProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<IsFrontParams> isFrontParamsProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    return new FingerprintPresenter_Factory(
        pushApiClientProvider,
        apiProvider,
        jsonApiProvider,
        storeProvider,
        gcmClientProvider,
        sessionProvider,
        configProvider,
        sessionControllerProvider,
        isFrontParamsProvider,
        notificationManagerProvider);
  }

  /**
   * Builds a presenter from dependencies that are already resolved, without going through
   * providers.
   */
  public static FingerprintPresenter newInstance(
      PushApiClient pushApiClient,
      IsFrontApi api,
      JsonApi jsonApi,
      Store store,
      GcmClient gcmClient,
      Session session,
      Config config,
      SessionController sessionController,
      IsFrontParams isFrontParams,
      NotificationManagerCompat notificationManagerCompat) {
    return new FingerprintPresenter(
        pushApiClient,
        api,
        jsonApi,
        store,
        gcmClient,
        session,
        config,
        sessionController,
        isFrontParams,
        notificationManagerCompat);
  }
}
