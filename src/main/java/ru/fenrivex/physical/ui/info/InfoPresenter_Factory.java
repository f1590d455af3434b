/*
 * Dagger factory for InfoPresenter. On every call, get takes a Store, NotificationsDbHelper and
 * JsonApi from their providers and passes them through newInstance to the constructor, so each get
 * returns a new presenter. create wraps the providers, and newInstance builds a presenter from
 * dependencies that are already resolved.
 */
package ru.fenrivex.physical.ui.info;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.ui.ntfs.NotificationsDbHelper;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.apijson.JsonApi;

public final class InfoPresenter_Factory implements Factory<InfoPresenter> {
  private final Provider<Store> storeProvider;

  private final Provider<NotificationsDbHelper> dbHelperProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public InfoPresenter_Factory(Provider<Store> storeProvider,
      Provider<NotificationsDbHelper> dbHelperProvider, Provider<JsonApi> jsonApiProvider) {
    this.storeProvider = storeProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public InfoPresenter get() {
    return newInstance(storeProvider.get(), dbHelperProvider.get(), jsonApiProvider.get());
  }

  public static InfoPresenter_Factory create(Provider<Store> storeProvider,
      Provider<NotificationsDbHelper> dbHelperProvider, Provider<JsonApi> jsonApiProvider) {
    return new InfoPresenter_Factory(storeProvider, dbHelperProvider, jsonApiProvider);
  }

  public static InfoPresenter newInstance(Store store, NotificationsDbHelper dbHelper,
      JsonApi jsonApi) {
    return new InfoPresenter(store, dbHelper, jsonApi);
  }
}
