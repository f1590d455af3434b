/*
 * Dagger members injector for the create-subscription form fragment, which has a single presenter
 * field to fill.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.create;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the package-visible presenter field from its provider, a fresh get() on each injection.
 */
public final class SbpCreateSubscriptionFragment_MembersInjector implements MembersInjector<SbpCreateSubscriptionFragment> {
  private final Provider<SbpCreateSubscriptionPresenter> presenterProvider;

  public SbpCreateSubscriptionFragment_MembersInjector(Provider<SbpCreateSubscriptionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SbpCreateSubscriptionFragment> create(Provider<SbpCreateSubscriptionPresenter> presenterProvider) {
    return new SbpCreateSubscriptionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SbpCreateSubscriptionFragment instance) {
    // Called from App.injector().inject in the fragment's onActivityAttach; until then the
    // fragment's presenter is null.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so generated components can set the field directly; no null check is made.
   */
  public static void injectPresenter(SbpCreateSubscriptionFragment instance, SbpCreateSubscriptionPresenter presenter) {
    instance.presenter = presenter;
  }
}
