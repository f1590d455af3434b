/*
 * Creates SbpSettingsPresenter instances from four providers and asks each provider for its value
 * on every get call, so each get returns a new presenter built from whatever the providers hand
 * out at that moment. create wraps the providers in a factory, while newInstance builds a
 * presenter straight from ready values without any provider.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class SbpSettingsPresenter_Factory implements Factory<SbpSettingsPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  public SbpSettingsPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public SbpSettingsPresenter get() {
    // The provider order here must match the constructor's argument order: api, session, jsonApi,
    // isFrontParams.
    return newInstance(apiProvider.get(), sessionProvider.get(), jsonApiProvider.get(), isFrontParamsProvider.get());
  }

  public static SbpSettingsPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    return new SbpSettingsPresenter_Factory(apiProvider, sessionProvider, jsonApiProvider, isFrontParamsProvider);
  }

  public static SbpSettingsPresenter newInstance(IsFrontApi api, Session session, JsonApi jsonApi,
      IsFrontParams isFrontParams) {
    return new SbpSettingsPresenter(api, session, jsonApi, isFrontParams);
  }
}
