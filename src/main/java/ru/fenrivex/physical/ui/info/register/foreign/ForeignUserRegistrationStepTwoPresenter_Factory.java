/*
 * Supplies ForeignUserRegistrationStepTwoPresenter for Dagger. On every call, get() takes an
 * IsFrontApi from the stored provider and builds a new presenter through newInstance. create wraps
 * a provider into a factory, and newInstance builds a presenter straight from a ready IsFrontApi.
 */
package ru.fenrivex.physical.ui.info.register.foreign;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForeignUserRegistrationStepTwoPresenter_Factory implements Factory<ForeignUserRegistrationStepTwoPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  public ForeignUserRegistrationStepTwoPresenter_Factory(Provider<IsFrontApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ForeignUserRegistrationStepTwoPresenter get() {
    return newInstance(apiProvider.get());
  }

  public static ForeignUserRegistrationStepTwoPresenter_Factory create(
      Provider<IsFrontApi> apiProvider) {
    return new ForeignUserRegistrationStepTwoPresenter_Factory(apiProvider);
  }

  public static ForeignUserRegistrationStepTwoPresenter newInstance(IsFrontApi api) {
    return new ForeignUserRegistrationStepTwoPresenter(api);
  }
}
