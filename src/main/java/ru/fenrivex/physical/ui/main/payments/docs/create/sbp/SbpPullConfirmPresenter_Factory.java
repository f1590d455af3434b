/*
 * Supplies SbpPullConfirmPresenter instances to Dagger. The three providers are stored when the
 * factory is built and read again on every get(), which passes their values to newInstance.
 * Because newInstance always calls the constructor, each get() yields a new presenter rather than
 * a shared one.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class SbpPullConfirmPresenter_Factory implements Factory<SbpPullConfirmPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  private final Provider<Session> sessionProvider;

  public SbpPullConfirmPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontParams> isFrontParamsProvider, Provider<Session> sessionProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SbpPullConfirmPresenter get() {
    return newInstance(jsonApiProvider.get(), isFrontParamsProvider.get(), sessionProvider.get());
  }

  public static SbpPullConfirmPresenter_Factory create(Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontParams> isFrontParamsProvider, Provider<Session> sessionProvider) {
    return new SbpPullConfirmPresenter_Factory(jsonApiProvider, isFrontParamsProvider, sessionProvider);
  }

  /**
   * Builds a presenter from dependencies that are already resolved, in the constructor's order:
   * JsonApi, IsFrontParams, Session. get() and direct callers both go through this method.
   */
  public static SbpPullConfirmPresenter newInstance(JsonApi jsonApi, IsFrontParams isFrontParams,
      Session session) {
    return new SbpPullConfirmPresenter(jsonApi, isFrontParams, session);
  }
}
