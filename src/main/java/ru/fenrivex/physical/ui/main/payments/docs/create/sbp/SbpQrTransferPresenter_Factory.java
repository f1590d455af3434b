/*
 * Builds SbpQrTransferPresenter instances for dependency injection. The three providers are held
 * from construction, and get() asks each of them for a value and passes the values to the
 * presenter constructor in the order session, JSON API, front parameters.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class SbpQrTransferPresenter_Factory implements Factory<SbpQrTransferPresenter> {
  private final Provider<Session> sessionProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  public SbpQrTransferPresenter_Factory(Provider<Session> sessionProvider,
      Provider<JsonApi> jsonApiProvider, Provider<IsFrontParams> isFrontParamsProvider) {
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public SbpQrTransferPresenter get() {
    // Each call constructs a new presenter. Whether the session, API and parameters are shared
    // between presenters depends on what the providers return.
    return newInstance(sessionProvider.get(), jsonApiProvider.get(), isFrontParamsProvider.get());
  }

  public static SbpQrTransferPresenter_Factory create(Provider<Session> sessionProvider,
      Provider<JsonApi> jsonApiProvider, Provider<IsFrontParams> isFrontParamsProvider) {
    return new SbpQrTransferPresenter_Factory(sessionProvider, jsonApiProvider, isFrontParamsProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build a presenter without a factory or
   * providers.
   */
  public static SbpQrTransferPresenter newInstance(Session session, JsonApi jsonApi,
      IsFrontParams isFrontParams) {
    return new SbpQrTransferPresenter(session, jsonApi, isFrontParams);
  }
}
