/*
 * Dagger members injector for PushSettingsActivity. It keeps one provider of
 * PushSettingsPresenter, and on each injectMembers call it takes an instance from that provider
 * and writes it straight into the activity's presenter field.
 */
package ru.fenrivex.physical.ui.main.settings.notifications.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field directly, so that field must stay non-private.
 */
public final class PushSettingsActivity_MembersInjector implements MembersInjector<PushSettingsActivity> {
  private final Provider<PushSettingsPresenter> presenterProvider;

  public PushSettingsActivity_MembersInjector(Provider<PushSettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PushSettingsActivity> create(Provider<PushSettingsPresenter> presenterProvider) {
    return new PushSettingsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PushSettingsActivity instance) {
    // get() is called once per injection, so whether activities share a presenter depends on how
    // the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PushSettingsActivity instance, PushSettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
