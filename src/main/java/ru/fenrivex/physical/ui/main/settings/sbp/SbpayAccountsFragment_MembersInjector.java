/*
 * Dagger members injector for SbpayAccountsFragment; the fragment triggers it through the app
 * injector during onActivityAttach.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the package-visible presenter field from its provider, a fresh get() on each injection.
 */
public final class SbpayAccountsFragment_MembersInjector implements MembersInjector<SbpayAccountsFragment> {
  private final Provider<SbpayAccountsPresenter> presenterProvider;

  public SbpayAccountsFragment_MembersInjector(Provider<SbpayAccountsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SbpayAccountsFragment> create(Provider<SbpayAccountsPresenter> presenterProvider) {
    return new SbpayAccountsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SbpayAccountsFragment instance) {
    // A new or shared presenter per injection depends on the provider's binding, not on this
    // class.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Public and static, so a ready presenter can be set without a provider.
   */
  public static void injectPresenter(SbpayAccountsFragment instance, SbpayAccountsPresenter presenter) {
    instance.presenter = presenter;
  }
}
