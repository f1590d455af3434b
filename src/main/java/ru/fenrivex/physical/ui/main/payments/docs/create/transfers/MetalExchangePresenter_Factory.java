/*
 * Dagger factory for MetalExchangePresenter. It holds one provider per constructor argument, and
 * get pulls a value from each provider and calls the constructor, so every get builds a new
 * presenter.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;

public final class MetalExchangePresenter_Factory implements Factory<MetalExchangePresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  public MetalExchangePresenter_Factory(
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public MetalExchangePresenter get() {
    // Argument order follows the constructor: api, session, then params.
    return newInstance(apiProvider.get(), sessionProvider.get(), isFrontParamsProvider.get());
  }

  /**
   * Only wraps the three providers; nothing is resolved until get is called.
   */
  public static MetalExchangePresenter_Factory create(
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    return new MetalExchangePresenter_Factory(apiProvider, sessionProvider, isFrontParamsProvider);
  }

  /**
   * Builds a presenter directly from ready values, with no providers involved.
   */
  public static MetalExchangePresenter newInstance(
      IsFrontApi api, Session session, IsFrontParams isFrontParams) {
    return new MetalExchangePresenter(api, session, isFrontParams);
  }
}
