/*
 * Creates SbpPullAddAllowedBankPresenter instances from three providers. get pulls a JsonApi,
 * IsFrontParams and Session and passes them to newInstance, which calls the package-private
 * constructor; create wraps given providers in a factory.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class SbpPullAddAllowedBankPresenter_Factory implements Factory<SbpPullAddAllowedBankPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  private final Provider<Session> sessionProvider;

  public SbpPullAddAllowedBankPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontParams> isFrontParamsProvider, Provider<Session> sessionProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SbpPullAddAllowedBankPresenter get() {
    // Builds a new presenter on every call, with dependencies fetched from the providers at that
    // moment.
    return newInstance(jsonApiProvider.get(), isFrontParamsProvider.get(), sessionProvider.get());
  }

  public static SbpPullAddAllowedBankPresenter_Factory create(Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontParams> isFrontParamsProvider, Provider<Session> sessionProvider) {
    return new SbpPullAddAllowedBankPresenter_Factory(jsonApiProvider, isFrontParamsProvider, sessionProvider);
  }

  /**
   * Static so other injection code can build a presenter from plain instances without a factory.
   */
  public static SbpPullAddAllowedBankPresenter newInstance(JsonApi jsonApi,
      IsFrontParams isFrontParams, Session session) {
    return new SbpPullAddAllowedBankPresenter(jsonApi, isFrontParams, session);
  }
}
