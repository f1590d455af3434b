/*
 * Fills the presenter field of a TLightsInnEdit from a Provider of TLightsPresenter when
 * injectMembers is called.
 */
package ru.fenrivex.physical.templates.views.lights;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TLightsInnEdit_MembersInjector implements MembersInjector<TLightsInnEdit> {
  private final Provider<TLightsPresenter> presenterProvider;

  public TLightsInnEdit_MembersInjector(Provider<TLightsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TLightsInnEdit> create(
      Provider<TLightsPresenter> presenterProvider) {
    return new TLightsInnEdit_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TLightsInnEdit instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TLightsInnEdit instance, Object presenter) {
    // The parameter is an Object, so the cast throws ClassCastException for anything other than a
    // TLightsPresenter.
    instance.presenter = (TLightsPresenter) presenter;
  }
}
