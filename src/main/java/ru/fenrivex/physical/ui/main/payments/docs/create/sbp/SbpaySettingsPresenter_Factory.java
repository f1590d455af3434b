/*
 * Builds SbpaySettingsPresenter objects for Dagger. The factory keeps three providers, for the
 * session, the JSON API and the front params. Each get() takes one value from every provider and
 * passes them to the constructor through newInstance. create() only wraps the providers, and
 * newInstance can be called directly with values that are already built.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class SbpaySettingsPresenter_Factory implements Factory<SbpaySettingsPresenter> {
  private final Provider<Session> sessionProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  public SbpaySettingsPresenter_Factory(
      Provider<Session> sessionProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public SbpaySettingsPresenter get() {
    // Each call builds a new presenter, but whether the session, API and params are new or shared
    // depends on how each provider is bound.
    return newInstance(sessionProvider.get(), jsonApiProvider.get(), isFrontParamsProvider.get());
  }

  public static SbpaySettingsPresenter_Factory create(Provider<Session> sessionProvider,
      Provider<JsonApi> jsonApiProvider, Provider<IsFrontParams> isFrontParamsProvider) {
    return new SbpaySettingsPresenter_Factory(sessionProvider, jsonApiProvider, isFrontParamsProvider);
  }

  public static SbpaySettingsPresenter newInstance(Session session, JsonApi api,
      IsFrontParams isFrontParams) {
    return new SbpaySettingsPresenter(session, api, isFrontParams);
  }
}
