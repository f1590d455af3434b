/*
 * Dagger factory for TransferByAccountHistoryDetailsPresenter: it holds one provider for each
 * constructor argument, and get takes one value from each, in the order API, session, JSON API,
 * then builds the presenter through newInstance.
 */
package ru.fenrivex.physical.ui.main.history.details.transferByAccount;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class TransferByAccountHistoryDetailsPresenter_Factory implements Factory<TransferByAccountHistoryDetailsPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public TransferByAccountHistoryDetailsPresenter_Factory(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {  
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public TransferByAccountHistoryDetailsPresenter get() {  
    // Each call builds a fresh presenter and caches nothing.
    return newInstance(apiProvider.get(), sessionProvider.get(), jsonApiProvider.get());
  }

  /**
   * Static entry that wraps the three providers in a new factory.
   */
  public static TransferByAccountHistoryDetailsPresenter_Factory create(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {  
    return new TransferByAccountHistoryDetailsPresenter_Factory(apiProvider, sessionProvider, jsonApiProvider);
  }

  /**
   * Builds the presenter straight from values, bypassing the providers.
   */
  public static TransferByAccountHistoryDetailsPresenter newInstance(IsFrontApi api, Session session, JsonApi jsonApi) {  
    return new TransferByAccountHistoryDetailsPresenter(api, session, jsonApi);
  }
}
