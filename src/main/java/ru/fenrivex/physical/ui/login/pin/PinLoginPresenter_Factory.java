/*
 * Builds PinLoginPresenter instances for Dagger from ten providers. create wraps the providers in
 * a factory. Each get() call then pulls one value from every provider, in constructor order, and
 * hands them to newInstance, which calls the presenter constructor directly. The factory keeps no
 * state beyond the providers. Whether two presenters share a Session, Store or other dependency
 * depends on how the matching provider is scoped, not on this class.
 */
package ru.fenrivex.physical.ui.login.pin;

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

public final class PinLoginPresenter_Factory implements Factory<PinLoginPresenter> {
  /**
   * The ten provider fields match the presenter's constructor parameters one for one, so adding or
   * reordering a constructor parameter needs a matching field, constructor argument and
   * newInstance argument.
   */
  private final Provider<PushApiClient> pushApiClientProvider;

  private final Provider<IsFrontApi> apiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Store> storeProvider;

  private final Provider<GcmClient> gcmClientProvider;

  private final Provider<Config> configProvider;

  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called, so no dependency is
   * touched when the factory is built.
   */
  public PinLoginPresenter_Factory(Provider<PushApiClient> pushApiClientProvider,
      Provider<IsFrontApi> apiProvider, Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider, Provider<Store> storeProvider,
      Provider<GcmClient> gcmClientProvider, Provider<Config> configProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<IsFrontParams> isFrontParamsProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    this.pushApiClientProvider = pushApiClientProvider;
    this.apiProvider = apiProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
    this.storeProvider = storeProvider;
    this.gcmClientProvider = gcmClientProvider;
    this.configProvider = configProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public PinLoginPresenter get() {
    return newInstance(
        pushApiClientProvider.get(),
        apiProvider.get(),
        jsonApiProvider.get(),
        sessionProvider.get(),
        storeProvider.get(),
        gcmClientProvider.get(),
        configProvider.get(),
        sessionControllerProvider.get(),
        isFrontParamsProvider.get(),
        notificationManagerProvider.get());
  }

  /**
   * Static way to obtain the factory; it does the same as calling the constructor with the same
   * providers.
   */
  public static PinLoginPresenter_Factory create(
      Provider<PushApiClient> pushApiClientProvider, Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider,
      Provider<Store> storeProvider, Provider<GcmClient> gcmClientProvider,
      Provider<Config> configProvider, Provider<SessionController> sessionControllerProvider,
      Provider<IsFrontParams> isFrontParamsProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    return new PinLoginPresenter_Factory(
        pushApiClientProvider,
        apiProvider,
        jsonApiProvider,
        sessionProvider,
        storeProvider,
        gcmClientProvider,
        configProvider,
        sessionControllerProvider,
        isFrontParamsProvider,
        notificationManagerProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build a presenter without providers; the
   * arguments pass straight through in the same order.
   */
  public static PinLoginPresenter newInstance(PushApiClient pushApiClient, IsFrontApi api,
      JsonApi jsonApi, Session session, Store store, GcmClient gcmClient, Config config,
      SessionController sessionController, IsFrontParams isFrontParams,
      NotificationManagerCompat notificationManager) {
    return new PinLoginPresenter(pushApiClient, api, jsonApi, session, store, gcmClient, config,
        sessionController, isFrontParams, notificationManager);
  }
}
