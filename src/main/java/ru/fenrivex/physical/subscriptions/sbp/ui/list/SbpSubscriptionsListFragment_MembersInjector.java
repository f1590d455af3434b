/*
 * Dagger member injector that sets the fragment's package-visible presenter field from a Provider.
 * injectMembers fetches one presenter per call and passes it to the static injectPresenter, which
 * can also be called on its own.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SbpSubscriptionsListFragment_MembersInjector implements MembersInjector<SbpSubscriptionsListFragment> {
  private final Provider<SbpSubscriptionsListPresenter> presenterProvider;

  public SbpSubscriptionsListFragment_MembersInjector(
      Provider<SbpSubscriptionsListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SbpSubscriptionsListFragment> create(
      Provider<SbpSubscriptionsListPresenter> presenterProvider) {
    return new SbpSubscriptionsListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SbpSubscriptionsListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      SbpSubscriptionsListFragment instance, SbpSubscriptionsListPresenter presenter) {
    // This is a plain field write, so the field must not be private.
    instance.presenter = presenter;
  }
}
