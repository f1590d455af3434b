/*
 * Builds CurrencyTransferPresenter instances for Dagger from four providers. get() queries each
 * provider on every call, so each call returns a new presenter. create wraps the providers, and
 * newInstance calls the constructor directly.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class CurrencyTransferPresenter_Factory implements Factory<CurrencyTransferPresenter> {
  /**
   * Providers are stored as given and are queried only inside get().
   */
  private final Provider<Session> sessionProvider;
  private final Provider<JsonApi> jsonApiProvider;
  private final Provider<IsFrontParams> isFrontParamsProvider;
  private final Provider<IsFrontApi> isFrontApiProvider;

  public CurrencyTransferPresenter_Factory(Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider, Provider<IsFrontParams> isFrontParamsProvider, Provider<IsFrontApi> isFrontApiProvider) {  
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
    this.isFrontApiProvider = isFrontApiProvider;
  }

  @Override
  public CurrencyTransferPresenter get() {  
    // Arguments follow this presenter's constructor order session, jsonApi, params, api, which
    // differs from the other presenter factories; because all four types differ, a wrong order
    // would not compile.
    return newInstance(sessionProvider.get(), jsonApiProvider.get(), isFrontParamsProvider.get(), isFrontApiProvider.get());
  }

  public static CurrencyTransferPresenter_Factory create(Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider, Provider<IsFrontParams> isFrontParamsProvider, Provider<IsFrontApi> isFrontApiProvider) {  
    return new CurrencyTransferPresenter_Factory(sessionProvider, jsonApiProvider, isFrontParamsProvider, isFrontApiProvider);
  }

  public static CurrencyTransferPresenter newInstance(Session session, JsonApi jsonApi, IsFrontParams isFrontParams, IsFrontApi isFrontApi) {  
    return new CurrencyTransferPresenter(session, jsonApi, isFrontParams, isFrontApi);
  }
}
