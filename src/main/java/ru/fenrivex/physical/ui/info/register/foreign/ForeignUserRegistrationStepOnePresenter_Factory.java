/*
 * Supplies ForeignUserRegistrationStepOnePresenter for Dagger. Each get() draws one value from
 * each provider, in the order api, store, config, and passes them to the presenter's constructor
 * through newInstance, so every call builds a new presenter. create bundles the three providers
 * into a factory, and newInstance builds a presenter directly from ready dependencies without any
 * providers.
 */
package ru.fenrivex.physical.ui.info.register.foreign;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForeignUserRegistrationStepOnePresenter_Factory implements Factory<ForeignUserRegistrationStepOnePresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Store> storeProvider;

  private final Provider<Config> configProvider;

  public ForeignUserRegistrationStepOnePresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Store> storeProvider, Provider<Config> configProvider) {
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ForeignUserRegistrationStepOnePresenter get() {
    return newInstance(apiProvider.get(), storeProvider.get(), configProvider.get());
  }

  public static ForeignUserRegistrationStepOnePresenter_Factory create(
      Provider<IsFrontApi> apiProvider, Provider<Store> storeProvider,
      Provider<Config> configProvider) {
    return new ForeignUserRegistrationStepOnePresenter_Factory(apiProvider, storeProvider, configProvider);
  }

  public static ForeignUserRegistrationStepOnePresenter newInstance(IsFrontApi api, Store store,
      Config config) {
    return new ForeignUserRegistrationStepOnePresenter(api, store, config);
  }
}
