/*
 * Creates TransferByPhonePresenter objects from providers of Session, JsonApi and IsFrontParams.
 * get() pulls one value from each provider and passes them to newInstance, which always constructs
 * a new presenter, so two get() calls never return the same presenter. create() is a static form
 * of the constructor.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class TransferByPhonePresenter_Factory implements Factory<TransferByPhonePresenter> {
  private final Provider<Session> sessionProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  public TransferByPhonePresenter_Factory(
      Provider<Session> sessionProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public TransferByPhonePresenter get() {
    // Each call reads all three providers again rather than reusing earlier values.
    return newInstance(sessionProvider.get(), jsonApiProvider.get(), isFrontParamsProvider.get());
  }

  public static TransferByPhonePresenter_Factory create(
      Provider<Session> sessionProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    return new TransferByPhonePresenter_Factory(sessionProvider, jsonApiProvider, isFrontParamsProvider);
  }

  /**
   * Lets callers build a presenter directly from resolved dependencies, bypassing the providers.
   */
  public static TransferByPhonePresenter newInstance(
      Session session, JsonApi jsonApi, IsFrontParams isFrontParams) {
    return new TransferByPhonePresenter(session, jsonApi, isFrontParams);
  }
}
