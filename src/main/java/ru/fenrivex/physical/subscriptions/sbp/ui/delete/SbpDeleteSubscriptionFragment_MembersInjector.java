/*
 * Fills the fragment's presenter field, either from the provider held since construction or,
 * through the static setter, with a presenter the caller already has; create() and the constructor
 * only store the provider, and nothing is asked of it until injection.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.delete;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the package-visible presenter field from its provider, a fresh get() on each injection.
 */
public final class SbpDeleteSubscriptionFragment_MembersInjector implements MembersInjector<SbpDeleteSubscriptionFragment> {
  private final Provider<SbpDeleteSubscriptionPresenter> presenterProvider;

  public SbpDeleteSubscriptionFragment_MembersInjector(Provider<SbpDeleteSubscriptionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SbpDeleteSubscriptionFragment> create(Provider<SbpDeleteSubscriptionPresenter> presenterProvider) {
    return new SbpDeleteSubscriptionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SbpDeleteSubscriptionFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SbpDeleteSubscriptionFragment instance, SbpDeleteSubscriptionPresenter presenter) {
    // A plain field write with no null check, so a null presenter is stored as it is.
    instance.presenter = presenter;
  }
}
