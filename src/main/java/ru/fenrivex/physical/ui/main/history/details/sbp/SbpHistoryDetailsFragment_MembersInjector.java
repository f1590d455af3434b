/*
 * Fills the presenter field of an SbpHistoryDetailsFragment for Dagger. injectMembers asks the
 * provider for an instance and hands it to injectPresenter, which assigns the package-private
 * field directly.
 */
package ru.fenrivex.physical.ui.main.history.details.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SbpHistoryDetailsFragment_MembersInjector implements MembersInjector<SbpHistoryDetailsFragment> {
  private final Provider<SbpHistoryDetailsPresenter> presenterProvider;

  public SbpHistoryDetailsFragment_MembersInjector(Provider<SbpHistoryDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SbpHistoryDetailsFragment> create(Provider<SbpHistoryDetailsPresenter> presenterProvider) {
    return new SbpHistoryDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SbpHistoryDetailsFragment instance) {
    // The provider is asked on every injection, so whether presenters are shared depends on the
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SbpHistoryDetailsFragment instance,
      SbpHistoryDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
