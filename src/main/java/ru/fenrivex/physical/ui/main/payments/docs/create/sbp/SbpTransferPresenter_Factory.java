/*
 * Builds SbpTransferPresenter instances. Each get() takes one value from each of the three
 * providers held since construction and passes them to the presenter constructor as JSON API,
 * front parameters, session.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class SbpTransferPresenter_Factory implements Factory<SbpTransferPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  private final Provider<Session> sessionProvider;

  public SbpTransferPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontParams> isFrontParamsProvider, Provider<Session> sessionProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SbpTransferPresenter get() {
    // The argument order follows this presenter's constructor, which differs from the
    // session-first order in SbpQrTransferPresenter_Factory.
    return newInstance(jsonApiProvider.get(), isFrontParamsProvider.get(), sessionProvider.get());
  }

  public static SbpTransferPresenter_Factory create(Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontParams> isFrontParamsProvider, Provider<Session> sessionProvider) {
    return new SbpTransferPresenter_Factory(jsonApiProvider, isFrontParamsProvider, sessionProvider);
  }

  /**
   * Creates a presenter directly from dependencies the caller already holds, with no providers
   * involved.
   */
  public static SbpTransferPresenter newInstance(JsonApi jsonApi, IsFrontParams isFrontParams,
      Session session) {
    return new SbpTransferPresenter(jsonApi, isFrontParams, session);
  }
}
