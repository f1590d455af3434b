/*
 * Fills the presenter field of a LightsReportRequestDialog from a Provider when injectMembers is
 * called.
 */
package ru.fenrivex.physical.templates.views.lights;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LightsReportRequestDialog_MembersInjector implements MembersInjector<LightsReportRequestDialog> {
  private final Provider<LightsReportRequestPresenter> presenterProvider;

  public LightsReportRequestDialog_MembersInjector(
      Provider<LightsReportRequestPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LightsReportRequestDialog> create(
      Provider<LightsReportRequestPresenter> presenterProvider) {
    return new LightsReportRequestDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LightsReportRequestDialog instance) {
    // Each call asks the provider again, so whether a dialog gets a shared or a new presenter
    // depends on that provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LightsReportRequestDialog instance,
      LightsReportRequestPresenter presenter) {
    // Direct assignment works because the field is package-private and this class is in the same
    // package.
    instance.presenter = presenter;
  }
}
