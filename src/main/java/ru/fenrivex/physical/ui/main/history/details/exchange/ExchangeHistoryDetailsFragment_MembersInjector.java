/*
 * Fills the presenter field of an ExchangeHistoryDetailsFragment for Dagger. injectMembers asks
 * the provider for an instance and hands it to injectPresenter, which writes the package-private
 * field directly.
 */
package ru.fenrivex.physical.ui.main.history.details.exchange;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeHistoryDetailsFragment_MembersInjector implements MembersInjector<ExchangeHistoryDetailsFragment> {
  private final Provider<ExchangeHistoryDetailsPresenter> presenterProvider;

  public ExchangeHistoryDetailsFragment_MembersInjector(Provider<ExchangeHistoryDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExchangeHistoryDetailsFragment> create(Provider<ExchangeHistoryDetailsPresenter> presenterProvider) {
    return new ExchangeHistoryDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExchangeHistoryDetailsFragment instance) {
    // The provider is asked on every injection, so whether two fragments share a presenter depends
    // on the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ExchangeHistoryDetailsFragment instance,
      ExchangeHistoryDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
