/*
 * Builds TransferByCardPresenter instances from three providers. get() asks each provider for its
 * current Session, JsonApi and IsFrontParams and passes them to newInstance, which calls the
 * presenter's constructor. Because newInstance always uses new, every get() returns a separate
 * presenter; whether the dependencies are shared is up to the providers.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class TransferByCardPresenter_Factory implements Factory<TransferByCardPresenter> {
  private final Provider<Session> sessionProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  public TransferByCardPresenter_Factory(
      Provider<Session> sessionProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public TransferByCardPresenter get() {
    // The providers are read on each call, not when the factory is constructed.
    return newInstance(sessionProvider.get(), jsonApiProvider.get(), isFrontParamsProvider.get());
  }

  public static TransferByCardPresenter_Factory create(
      Provider<Session> sessionProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    return new TransferByCardPresenter_Factory(sessionProvider, jsonApiProvider, isFrontParamsProvider);
  }

  /**
   * Static entry point that builds a presenter from dependencies that are already resolved, with
   * no providers involved.
   */
  public static TransferByCardPresenter newInstance(
      Session session, JsonApi jsonApi, IsFrontParams isFrontParams) {
    return new TransferByCardPresenter(session, jsonApi, isFrontParams);
  }
}
