/*
 * Dagger factory that builds OpenDepositDialogPresenter from two providers, one for the API client
 * and one for the parameter store. get queries both providers on every call and passes their
 * values to the presenter's constructor, so each call returns a new presenter instance.
 */
package ru.fenrivex.physical.ui.main.products.deposits.opening.helper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;

public final class OpenDepositDialogPresenter_Factory implements Factory<OpenDepositDialogPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  public OpenDepositDialogPresenter_Factory(
      Provider<IsFrontApi> apiProvider, Provider<IsFrontParams> isFrontParamsProvider) {
    this.apiProvider = apiProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public OpenDepositDialogPresenter get() {
    // Asks both providers each time; whether their values are shared depends on how they are
    // scoped.
    return newInstance(apiProvider.get(), isFrontParamsProvider.get());
  }

  /**
   * Static creation helper that does the same as the constructor.
   */
  public static OpenDepositDialogPresenter_Factory create(
      Provider<IsFrontApi> apiProvider, Provider<IsFrontParams> isFrontParamsProvider) {
    return new OpenDepositDialogPresenter_Factory(apiProvider, isFrontParamsProvider);
  }

  /** Proxies {@link OpenDepositDialogPresenter#OpenDepositDialogPresenter} */
  public static OpenDepositDialogPresenter newInstance(
      IsFrontApi api, IsFrontParams isFrontParams) {
    // Exposes the presenter's constructor as a static method that takes explicit arguments.
    return new OpenDepositDialogPresenter(api, isFrontParams);
  }
}
