/*
 * Creates IsFrontLoginPresenter objects for Dagger. It keeps one Provider for each constructor
 * dependency, and each get call takes a value from every provider and passes them in constructor
 * order to newInstance. create is a static shortcut for the constructor. newInstance builds the
 * presenter directly from dependencies that are already resolved, without any providers. The
 * factory caches nothing: every get builds a new presenter, and whether the dependencies are
 * shared depends only on how each provider is scoped.
 */
package ru.fenrivex.physical.ui.login.isfront;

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

public final class IsFrontLoginPresenter_Factory implements Factory<IsFrontLoginPresenter> {
  /**
   * The provider fields follow the presenter's constructor parameter order, which is the order get
   * uses when it reads them.
   */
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

  public IsFrontLoginPresenter_Factory(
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

  /**
   * Each call builds a new presenter. Every provider is queried on every call, so an unscoped
   * provider gives that dependency a new instance each time.
   */
  @Override
  public IsFrontLoginPresenter get() {
    return newInstance(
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
   * Static shortcut for the constructor, with the same parameter order; it only stores the
   * providers and resolves nothing until get is called.
   */
  public static IsFrontLoginPresenter_Factory create(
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
    return new IsFrontLoginPresenter_Factory(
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
   * Builds the presenter directly from resolved dependencies. All ten parameter types are
   * distinct, so passing them in the wrong order fails to compile instead of silently swapping two
   * dependencies.
   */
  public static IsFrontLoginPresenter newInstance(
      PushApiClient pushApiClient,
      IsFrontApi api,
      JsonApi jsonApi,
      Store store,
      GcmClient gcmClient,
      Session session,
      Config config,
      SessionController sessionController,
      IsFrontParams isFrontParams,
      NotificationManagerCompat notificationManager) {
    return new IsFrontLoginPresenter(
        pushApiClient,
        api,
        jsonApi,
        store,
        gcmClient,
        session,
        config,
        sessionController,
        isFrontParams,
        notificationManager);
  }
}
