/*
 * Copies the presenter from its provider into the fragment's field, calling get once for each
 * injectMembers call. The static injectPresenter casts the object it receives, so anything other
 * than an SbpSettingsPresenter fails with a ClassCastException.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SbpSettingsFragment_MembersInjector implements MembersInjector<SbpSettingsFragment> {
  private final Provider<SbpSettingsPresenter> presenterProvider;

  public SbpSettingsFragment_MembersInjector(Provider<SbpSettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SbpSettingsFragment> create(
      Provider<SbpSettingsPresenter> presenterProvider) {
    return new SbpSettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SbpSettingsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SbpSettingsFragment instance, Object presenter) {
    instance.presenter = (SbpSettingsPresenter) presenter;
  }

}
