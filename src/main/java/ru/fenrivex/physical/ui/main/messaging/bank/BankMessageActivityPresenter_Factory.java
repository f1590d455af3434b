package ru.fenrivex.physical.ui.main.messaging.bank;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;
import ru.fenrivex.physical.utils.Store;

/**
 * Builds a new presenter on every get call, with fresh values from each provider.
 */
public final class BankMessageActivityPresenter_Factory implements Factory<BankMessageActivityPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<IsFrontApi> apiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Store> storeProvider;

  public BankMessageActivityPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<Store> storeProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public BankMessageActivityPresenter get() {
    return newInstance(contextProvider.get(), apiProvider.get(), jsonApiProvider.get(), storeProvider.get());
  }

  public static BankMessageActivityPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<Store> storeProvider) {
    return new BankMessageActivityPresenter_Factory(contextProvider, apiProvider, jsonApiProvider, storeProvider);
  }

  public static BankMessageActivityPresenter newInstance(Context context, IsFrontApi api, JsonApi jsonApi, Store store) {
    return new BankMessageActivityPresenter(context, api, jsonApi, store);
  }
}
