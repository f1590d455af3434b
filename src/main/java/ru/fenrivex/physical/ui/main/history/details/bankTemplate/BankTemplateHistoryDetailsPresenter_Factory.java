/*
 * Supplies BankTemplateHistoryDetailsPresenter instances for injection. get() reads the API,
 * session and JSON API providers on every call and passes them to newInstance, so each call builds
 * a new presenter. create wraps the providers, and newInstance builds a presenter from ready
 * values.
 */
package ru.fenrivex.physical.ui.main.history.details.bankTemplate;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class BankTemplateHistoryDetailsPresenter_Factory
      implements Factory<BankTemplateHistoryDetailsPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public BankTemplateHistoryDetailsPresenter_Factory(
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<JsonApi> jsonApiProvider) {  
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public BankTemplateHistoryDetailsPresenter get() {  
    // The three values are passed in constructor order, matching the presenter's parameters.
    return newInstance(
        apiProvider.get(), sessionProvider.get(), jsonApiProvider.get());
  }

  public static BankTemplateHistoryDetailsPresenter_Factory create(
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<JsonApi> jsonApiProvider) {  
    return new BankTemplateHistoryDetailsPresenter_Factory(apiProvider, sessionProvider, jsonApiProvider);
  }

  public static BankTemplateHistoryDetailsPresenter newInstance(IsFrontApi api, Session session, JsonApi jsonApi) {  
    return new BankTemplateHistoryDetailsPresenter(api, session, jsonApi);
  }
}
