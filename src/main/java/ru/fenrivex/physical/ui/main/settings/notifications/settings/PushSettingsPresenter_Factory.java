package ru.fenrivex.physical.ui.main.settings.notifications.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.apijson.JsonApi;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.utils.Store;
import ru.weldavel.push.PushApiClient;

/**
 * Builds a new presenter on every get call, with fresh values from each provider.
 */
public final class PushSettingsPresenter_Factory implements Factory<PushSettingsPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Store> storeProvider;

  private final Provider<GcmClient> gcmClientProvider;

  private final Provider<PushApiClient> pushApiClientProvider;

  public PushSettingsPresenter_Factory(
      Provider<JsonApi> jsonApiProvider,
      Provider<Store> storeProvider,
      Provider<GcmClient> gcmClientProvider,
      Provider<PushApiClient> pushApiClientProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.storeProvider = storeProvider;
    this.gcmClientProvider = gcmClientProvider;
    this.pushApiClientProvider = pushApiClientProvider;
  }

  @Override
  public PushSettingsPresenter get() {
    return newInstance(jsonApiProvider.get(), storeProvider.get(), gcmClientProvider.get(), pushApiClientProvider.get());
  }

  public static PushSettingsPresenter_Factory create(
      Provider<JsonApi> jsonApiProvider,
      Provider<Store> storeProvider,
      Provider<GcmClient> gcmClientProvider,
      Provider<PushApiClient> pushApiClientProvider) {
    return new PushSettingsPresenter_Factory(jsonApiProvider, storeProvider, gcmClientProvider, pushApiClientProvider);
  }

  public static PushSettingsPresenter newInstance(JsonApi jsonApi, Store store, GcmClient gcmClient, PushApiClient pushApiClient) {
    return new PushSettingsPresenter(jsonApi, store, gcmClient, pushApiClient);
  }
}
