/*
 * Builds BudgetTransferPresenter instances for Dagger from four providers. get() asks each
 * provider for a value on every call and passes the values to newInstance, so every call yields a
 * new presenter. create wraps the providers, and newInstance calls the constructor directly.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class BudgetTransferPresenter_Factory implements Factory<BudgetTransferPresenter> {
  /**
   * Providers are stored unchanged and are queried only inside get(), so nothing is resolved when
   * the factory is built.
   */
  private final Provider<IsFrontApi> apiProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<IsFrontParams> isFrontParamsProvider;
  private final Provider<JsonApi> jsonApiProvider;

  public BudgetTransferPresenter_Factory(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider, Provider<IsFrontParams> isFrontParamsProvider, Provider<JsonApi> jsonApiProvider) {  
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public BudgetTransferPresenter get() {  
    // Arguments follow the constructor order api, session, params, jsonApi, which differs from the
    // order the presenter passes to its base class.
    return newInstance(apiProvider.get(), sessionProvider.get(), isFrontParamsProvider.get(), jsonApiProvider.get());
  }

  public static BudgetTransferPresenter_Factory create(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider, Provider<IsFrontParams> isFrontParamsProvider, Provider<JsonApi> jsonApiProvider) {  
    return new BudgetTransferPresenter_Factory(apiProvider, sessionProvider, isFrontParamsProvider, jsonApiProvider);
  }

  public static BudgetTransferPresenter newInstance(IsFrontApi api, Session session, IsFrontParams isFrontParams, JsonApi jsonApi) {  
    return new BudgetTransferPresenter(api, session, isFrontParams, jsonApi);
  }
}
