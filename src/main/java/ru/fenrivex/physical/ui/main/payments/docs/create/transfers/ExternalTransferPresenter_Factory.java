/*
 * Supplies ExternalTransferPresenter instances to Dagger. Each get() asks every provider for a
 * value and passes the values to the presenter constructor through newInstance, so whether
 * dependencies are shared or fresh depends on how the providers are bound.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class ExternalTransferPresenter_Factory implements Factory<ExternalTransferPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public ExternalTransferPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<IsFrontParams> isFrontParamsProvider,
      Provider<JsonApi> jsonApiProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public ExternalTransferPresenter get() {
    // Providers are resolved at call time, not when the factory is built, so the factory holds
    // only providers and no dependency values.
    return newInstance(apiProvider.get(), sessionProvider.get(), isFrontParamsProvider.get(), jsonApiProvider.get());
  }

  public static ExternalTransferPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<IsFrontParams> isFrontParamsProvider,
      Provider<JsonApi> jsonApiProvider) {
    return new ExternalTransferPresenter_Factory(apiProvider, sessionProvider, isFrontParamsProvider, jsonApiProvider);
  }

  /**
   * Creates a presenter directly from dependencies that are already resolved. The argument order
   * matches the presenter constructor, not its superclass.
   */
  public static ExternalTransferPresenter newInstance(IsFrontApi api, Session session,
      IsFrontParams isFrontParams, JsonApi jsonApi) {
    return new ExternalTransferPresenter(api, session, isFrontParams, jsonApi);
  }
}
