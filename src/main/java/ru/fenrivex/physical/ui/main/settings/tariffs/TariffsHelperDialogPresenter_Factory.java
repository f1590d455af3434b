package ru.fenrivex.physical.ui.main.settings.tariffs;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.api.params.IsFrontParams;
import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;

/**
 * Builds a new presenter on every get call, with fresh values from each provider.
 */
public final class TariffsHelperDialogPresenter_Factory implements Factory<TariffsHelperDialogPresenter> {
  private final Provider<IsFrontParams> isFrontParamsProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Config> configProvider;

  public TariffsHelperDialogPresenter_Factory(
      Provider<IsFrontParams> isFrontParamsProvider,
      Provider<Session> sessionProvider,
      Provider<Config> configProvider) {
    this.isFrontParamsProvider = isFrontParamsProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  @Override
  public TariffsHelperDialogPresenter get() {
    return newInstance(isFrontParamsProvider.get(), sessionProvider.get(), configProvider.get());
  }

  public static TariffsHelperDialogPresenter_Factory create(
      Provider<IsFrontParams> isFrontParamsProvider,
      Provider<Session> sessionProvider,
      Provider<Config> configProvider) {
    return new TariffsHelperDialogPresenter_Factory(isFrontParamsProvider, sessionProvider, configProvider);
  }

  public static TariffsHelperDialogPresenter newInstance(IsFrontParams isFrontParams, Session session, Config config) {
    return new TariffsHelperDialogPresenter(isFrontParams, session, config);
  }
}
