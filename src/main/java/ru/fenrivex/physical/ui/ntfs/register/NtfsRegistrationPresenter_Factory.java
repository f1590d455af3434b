/*
 * Builds NtfsRegistrationPresenter from three providers. get pulls a value from each provider on
 * every call and passes them to newInstance, which calls the constructor directly.
 */
package ru.fenrivex.physical.ui.ntfs.register;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.utils.PushRegistrator;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.apijson.JsonApi;

public final class NtfsRegistrationPresenter_Factory implements Factory<NtfsRegistrationPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<PushRegistrator> pushRegistratorProvider;

  private final Provider<Store> storeProvider;

  public NtfsRegistrationPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<PushRegistrator> pushRegistratorProvider, Provider<Store> storeProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.pushRegistratorProvider = pushRegistratorProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * Each call yields a new presenter, since nothing is cached here.
   */
  @Override
  public NtfsRegistrationPresenter get() {
    return newInstance(jsonApiProvider.get(), pushRegistratorProvider.get(), storeProvider.get());
  }

  /**
   * create and the constructor both produce the factory. newInstance skips providers when the
   * dependencies are already at hand.
   */
  public static NtfsRegistrationPresenter_Factory create(Provider<JsonApi> jsonApiProvider,
      Provider<PushRegistrator> pushRegistratorProvider, Provider<Store> storeProvider) {
    return new NtfsRegistrationPresenter_Factory(jsonApiProvider, pushRegistratorProvider, storeProvider);
  }

  public static NtfsRegistrationPresenter newInstance(JsonApi jsonApi,
      PushRegistrator pushRegistrator, Store store) {
    return new NtfsRegistrationPresenter(jsonApi, pushRegistrator, store);
  }
}
