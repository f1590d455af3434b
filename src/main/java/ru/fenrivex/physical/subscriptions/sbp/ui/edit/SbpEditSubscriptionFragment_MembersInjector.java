/*
 * Sets the edit-subscription fragment's presenter from a provider, taking a new value each time
 * members are injected.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.edit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SbpEditSubscriptionFragment_MembersInjector implements MembersInjector<SbpEditSubscriptionFragment> {
  private final Provider<SbpEditSubscriptionPresenter> presenterProvider;

  public SbpEditSubscriptionFragment_MembersInjector(
      Provider<SbpEditSubscriptionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SbpEditSubscriptionFragment> create(
      Provider<SbpEditSubscriptionPresenter> presenterProvider) {
    return new SbpEditSubscriptionFragment_MembersInjector(presenterProvider);
  }

  /**
   * Only the fragment's own presenter is injected here; no parent-class setters are called.
   */
  @Override
  public void injectMembers(SbpEditSubscriptionFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SbpEditSubscriptionFragment instance,
      SbpEditSubscriptionPresenter presenter) {
    instance.presenter = presenter;
  }
}
