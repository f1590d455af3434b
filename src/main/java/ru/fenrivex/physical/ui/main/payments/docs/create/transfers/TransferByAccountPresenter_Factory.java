/*
 * Dagger factory for TransferByAccountPresenter. It holds one provider per constructor argument,
 * and each get pulls a value from every provider and constructs a new presenter.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class TransferByAccountPresenter_Factory implements Factory<TransferByAccountPresenter> {
  private final Provider<Session> sessionProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  public TransferByAccountPresenter_Factory(
      Provider<Session> sessionProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public TransferByAccountPresenter get() {
    // Order matches the constructor: session, JSON API, then params, which differs from the order
    // MetalExchangePresenter takes.
    return newInstance(sessionProvider.get(), jsonApiProvider.get(), isFrontParamsProvider.get());
  }

  /**
   * Only wraps the three providers; nothing is resolved until get is called.
   */
  public static TransferByAccountPresenter_Factory create(
      Provider<Session> sessionProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    return new TransferByAccountPresenter_Factory(sessionProvider, jsonApiProvider, isFrontParamsProvider);
  }

  /**
   * Constructs a presenter directly from ready values, without providers.
   */
  public static TransferByAccountPresenter newInstance(
      Session session, JsonApi jsonApi, IsFrontParams isFrontParams) {
    return new TransferByAccountPresenter(session, jsonApi, isFrontParams);
  }
}
