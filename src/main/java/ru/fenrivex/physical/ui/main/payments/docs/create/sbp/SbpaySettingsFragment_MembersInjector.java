/*
 * Sets the package-private presenter field of SbpaySettingsFragment. The value comes either from
 * the provider on each injectMembers call or from a presenter the caller passes to the static
 * injectPresenter.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SbpaySettingsFragment_MembersInjector implements MembersInjector<SbpaySettingsFragment> {
  private final Provider<SbpaySettingsPresenter> presenterProvider;

  public SbpaySettingsFragment_MembersInjector(Provider<SbpaySettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SbpaySettingsFragment> create(
      Provider<SbpaySettingsPresenter> presenterProvider) {
    return new SbpaySettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SbpaySettingsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SbpaySettingsFragment instance,
      SbpaySettingsPresenter presenter) {
    // This is a plain field write with no null check, so it has to happen before the fragment
    // first uses presenter.
    instance.presenter = presenter;
  }
}
