/*
 * Dagger factory for SelfHistoryDetailsPresenter: it keeps one provider per constructor argument,
 * and get draws a value from each in constructor order (API, session, JSON API) and builds the
 * presenter through newInstance.
 */
package ru.fenrivex.physical.ui.main.history.details.self;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class SelfHistoryDetailsPresenter_Factory implements Factory<SelfHistoryDetailsPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public SelfHistoryDetailsPresenter_Factory(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {  
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public SelfHistoryDetailsPresenter get() {  
    // A new presenter is built on every call; nothing is cached here.
    return newInstance(apiProvider.get(), sessionProvider.get(), jsonApiProvider.get());
  }

  public static SelfHistoryDetailsPresenter_Factory create(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {  
    return new SelfHistoryDetailsPresenter_Factory(apiProvider, sessionProvider, jsonApiProvider);
  }

  /**
   * Builds the presenter from ready values, without going through providers.
   */
  public static SelfHistoryDetailsPresenter newInstance(IsFrontApi api, Session session, JsonApi jsonApi) {  
    return new SelfHistoryDetailsPresenter(api, session, jsonApi);
  }
}
