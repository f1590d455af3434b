/*
 * Builds CurrencyExchangePresenter instances for Dagger. get() queries each of the four providers
 * on every call, so each call returns a new presenter with freshly provided dependencies. create
 * wraps the providers, and newInstance calls the constructor directly.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class CurrencyExchangePresenter_Factory implements Factory<CurrencyExchangePresenter> {
  /**
   * Providers are held unchanged and are asked for values only inside get().
   */
  private final Provider<IsFrontApi> apiProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<IsFrontParams> isFrontParamsProvider;
  private final Provider<JsonApi> jsonApiProvider;

  public CurrencyExchangePresenter_Factory(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider, Provider<IsFrontParams> isFrontParamsProvider, Provider<JsonApi> jsonApiProvider) {  
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public CurrencyExchangePresenter get() {  
    // Arguments follow the constructor order api, session, params, jsonApi. The constructor passes
    // the first three to its base class and keeps jsonApi itself.
    return newInstance(apiProvider.get(), sessionProvider.get(), isFrontParamsProvider.get(), jsonApiProvider.get());
  }

  public static CurrencyExchangePresenter_Factory create(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider, Provider<IsFrontParams> isFrontParamsProvider, Provider<JsonApi> jsonApiProvider) {  
    return new CurrencyExchangePresenter_Factory(apiProvider, sessionProvider, isFrontParamsProvider, jsonApiProvider);
  }

  public static CurrencyExchangePresenter newInstance(IsFrontApi api, Session session, IsFrontParams isFrontParams, JsonApi jsonApi) {  
    return new CurrencyExchangePresenter(api, session, isFrontParams, jsonApi);
  }
}
