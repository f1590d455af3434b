/*
 * Dagger Factory that builds a new BankTemplateAbsPresenter on each get() from the current values
 * of four providers. The static create and newInstance methods let callers build the factory or
 * the presenter directly.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.templates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class BankTemplateAbsPresenter_Factory implements Factory<BankTemplateAbsPresenter> {
  private final Provider<Session> sessionProvider;

  private final Provider<IsFrontApi> isFrontApiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  public BankTemplateAbsPresenter_Factory(Provider<Session> sessionProvider,
      Provider<IsFrontApi> isFrontApiProvider, Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    this.sessionProvider = sessionProvider;
    this.isFrontApiProvider = isFrontApiProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public BankTemplateAbsPresenter get() {
    // Each call asks all four providers again, so the presenter gets whatever instances those
    // providers return at that moment.
    return newInstance(sessionProvider.get(), isFrontApiProvider.get(), jsonApiProvider.get(), isFrontParamsProvider.get());
  }

  public static BankTemplateAbsPresenter_Factory create(Provider<Session> sessionProvider,
      Provider<IsFrontApi> isFrontApiProvider, Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    return new BankTemplateAbsPresenter_Factory(sessionProvider, isFrontApiProvider, jsonApiProvider, isFrontParamsProvider);
  }

  public static BankTemplateAbsPresenter newInstance(Session session, IsFrontApi isFrontApi,
      JsonApi jsonApi, IsFrontParams params) {
    return new BankTemplateAbsPresenter(session, isFrontApi, jsonApi, params);
  }
}
