/*
 * Supplies a PushRegistrator by calling MainModule.providePushRegistrator with five inputs:
 * JsonApi, GcmClient, Store, PushApiClient and NotificationsDbHelper. Each input has its own
 * provider, and all five are resolved on every get(). The Store, PushApiClient and
 * NotificationsDbHelper types match the outputs of the other factories in this package. The
 * providers are never called when the factory is constructed.
 */
package ru.fenrivex.physical.deps.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.ui.ntfs.NotificationsDbHelper;
import ru.fenrivex.physical.utils.PushRegistrator;
import ru.fenrivex.physical.utils.Store;
import ru.weldavel.push.PushApiClient;
import ru.cytanex.apijson.JsonApi;

public final class MainModule_ProvidePushRegistratorFactory implements Factory<PushRegistrator> {
  private final MainModule module;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<GcmClient> gcmClientProvider;

  private final Provider<Store> storeProvider;

  private final Provider<PushApiClient> pushApiClientProvider;

  /**
   * Named after its role rather than its type. Its value is the last argument passed to the module
   * method.
   */
  private final Provider<NotificationsDbHelper> dbHelperProvider;

  public MainModule_ProvidePushRegistratorFactory(
      MainModule module,
      Provider<JsonApi> jsonApiProvider,
      Provider<GcmClient> gcmClientProvider,
      Provider<Store> storeProvider,
      Provider<PushApiClient> pushApiClientProvider,
      Provider<NotificationsDbHelper> dbHelperProvider) {
    this.module = module;
    this.jsonApiProvider = jsonApiProvider;
    this.gcmClientProvider = gcmClientProvider;
    this.storeProvider = storeProvider;
    this.pushApiClientProvider = pushApiClientProvider;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public PushRegistrator get() {
    // The providers are called left to right, so JsonApi is resolved first and
    // NotificationsDbHelper last. An exception from any provider stops the providers after it from
    // running.
    return providePushRegistrator(module, jsonApiProvider.get(), gcmClientProvider.get(), storeProvider.get(), pushApiClientProvider.get(), dbHelperProvider.get());
  }

  public static MainModule_ProvidePushRegistratorFactory create(MainModule module,
      Provider<JsonApi> jsonApiProvider, Provider<GcmClient> gcmClientProvider,
      Provider<Store> storeProvider, Provider<PushApiClient> pushApiClientProvider,
      Provider<NotificationsDbHelper> dbHelperProvider) {
    // All five providers have different types, so passing them in the wrong order fails to compile
    // instead of wiring the wrong dependency.
    return new MainModule_ProvidePushRegistratorFactory(module, jsonApiProvider, gcmClientProvider, storeProvider, pushApiClientProvider, dbHelperProvider);
  }

  public static PushRegistrator providePushRegistrator(MainModule instance, JsonApi jsonApi,
      GcmClient gcmClient, Store store, PushApiClient pushApiClient,
      NotificationsDbHelper dbHelper) {
    // If providePushRegistrator returns null, a NullPointerException is thrown here instead of
    // injecting null.
    return Preconditions.checkNotNullFromProvides(instance.providePushRegistrator(jsonApi, gcmClient, store, pushApiClient, dbHelper));
  }
}
