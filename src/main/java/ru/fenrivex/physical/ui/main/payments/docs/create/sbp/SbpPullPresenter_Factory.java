/*
 * Supplies SbpPullPresenter instances to Dagger. Each get() reads the JsonApi, IsFrontParams and
 * Session providers once and passes the values to newInstance, which calls the package-private
 * constructor and returns a new object every time. create and the constructor only store the
 * providers.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class SbpPullPresenter_Factory implements Factory<SbpPullPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  private final Provider<Session> sessionProvider;

  public SbpPullPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontParams> isFrontParamsProvider, Provider<Session> sessionProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SbpPullPresenter get() {
    return newInstance(jsonApiProvider.get(), isFrontParamsProvider.get(), sessionProvider.get());
  }

  public static SbpPullPresenter_Factory create(Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontParams> isFrontParamsProvider, Provider<Session> sessionProvider) {
    return new SbpPullPresenter_Factory(jsonApiProvider, isFrontParamsProvider, sessionProvider);
  }

  /**
   * Session comes last here, matching SbpPullPresenter's own constructor; SbpQrTransferPresenter
   * takes Session first.
   */
  public static SbpPullPresenter newInstance(JsonApi jsonApi, IsFrontParams isFrontParams,
      Session session) {
    return new SbpPullPresenter(jsonApi, isFrontParams, session);
  }
}
