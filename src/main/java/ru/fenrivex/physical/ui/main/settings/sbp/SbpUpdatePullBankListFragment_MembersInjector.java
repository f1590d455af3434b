/*
 * Sets the fragment's presenter field from a provider and takes a fresh value from the provider on
 * each injectMembers call. Here injectPresenter takes the presenter type directly, so no cast is
 * needed, unlike the settings-fragment injector.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SbpUpdatePullBankListFragment_MembersInjector implements MembersInjector<SbpUpdatePullBankListFragment> {
  private final Provider<SbpUpdatePullBankListPresenter> presenterProvider;

  public SbpUpdatePullBankListFragment_MembersInjector(
      Provider<SbpUpdatePullBankListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SbpUpdatePullBankListFragment> create(
      Provider<SbpUpdatePullBankListPresenter> presenterProvider) {
    return new SbpUpdatePullBankListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SbpUpdatePullBankListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SbpUpdatePullBankListFragment instance,
      SbpUpdatePullBankListPresenter presenter) {
    instance.presenter = presenter;
  }

}
