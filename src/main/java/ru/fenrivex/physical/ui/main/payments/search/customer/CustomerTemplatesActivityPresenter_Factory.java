/*
 * Builds CustomerTemplatesActivityPresenter instances for Dagger. It keeps one provider per
 * constructor dependency, and on each get() it pulls a value from every provider and passes them
 * to newInstance in the constructor's order: API, session, JSON API.
 */
package ru.fenrivex.physical.ui.main.payments.search.customer;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class CustomerTemplatesActivityPresenter_Factory implements Factory<CustomerTemplatesActivityPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public CustomerTemplatesActivityPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public CustomerTemplatesActivityPresenter get() {
    // Each call constructs a new presenter; any reuse of dependencies comes from the providers,
    // not from this factory.
    return newInstance(apiProvider.get(), sessionProvider.get(), jsonApiProvider.get());  }

  /**
   * The static create and newInstance let callers build the factory or a presenter without going
   * through get().
   */
  public static CustomerTemplatesActivityPresenter_Factory create(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
    return new CustomerTemplatesActivityPresenter_Factory(apiProvider, sessionProvider, jsonApiProvider);
  }

  public static CustomerTemplatesActivityPresenter newInstance(IsFrontApi api, Session session, JsonApi jsonApi) {
    return new CustomerTemplatesActivityPresenter(api, session, jsonApi);
  }
}
