/*
 * Dagger factory for LoanCalcPresenter: get asks the provider for an API instance and constructs a
 * new presenter on each call, with nothing cached here.
 */
package ru.fenrivex.physical.ui.main.products.loans.calc;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;

public final class LoanCalcPresenter_Factory implements Factory<LoanCalcPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  public LoanCalcPresenter_Factory(Provider<IsFrontApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LoanCalcPresenter get() {
    return newInstance(apiProvider.get());
  }

  public static LoanCalcPresenter_Factory create(Provider<IsFrontApi> apiProvider) {
    return new LoanCalcPresenter_Factory(apiProvider);
  }

  /**
   * Builds a presenter directly from the given API, without a provider.
   */
  public static LoanCalcPresenter newInstance(IsFrontApi api) {
    return new LoanCalcPresenter(api);
  }
}
