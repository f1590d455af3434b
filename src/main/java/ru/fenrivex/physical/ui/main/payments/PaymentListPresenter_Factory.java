/*
 * Dagger factory that builds PaymentListPresenter from three providers. On each get() it takes a
 * value from every provider and passes them to the constructor through newInstance, so each call
 * yields a new presenter. The static create and newInstance let generated components build the
 * factory or the presenter directly.
 */
package ru.fenrivex.physical.ui.main.payments;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.apijson.JsonApi;

public final class PaymentListPresenter_Factory implements Factory<PaymentListPresenter> {
  private final Provider<Session> sessionProvider;

  private final Provider<Store> storeProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public PaymentListPresenter_Factory(Provider<Session> sessionProvider,
      Provider<Store> storeProvider, Provider<JsonApi> jsonApiProvider) {
    this.sessionProvider = sessionProvider;
    this.storeProvider = storeProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public PaymentListPresenter get() {
    // Arguments follow the constructor order: session, store, jsonApi.
    return newInstance(sessionProvider.get(), storeProvider.get(), jsonApiProvider.get());
  }

  public static PaymentListPresenter_Factory create(Provider<Session> sessionProvider,
      Provider<Store> storeProvider, Provider<JsonApi> jsonApiProvider) {
    return new PaymentListPresenter_Factory(sessionProvider, storeProvider, jsonApiProvider);
  }

  public static PaymentListPresenter newInstance(Session session, Store store, JsonApi jsonApi) {
    return new PaymentListPresenter(session, store, jsonApi);
  }
}
