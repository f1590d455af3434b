/*
 * Dagger members injector for SbpaySettingStarterActivity: injectMembers takes a Session from the
 * provider and assigns it with the static setter.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

/**
 * Sets the package-visible Session field; a fresh get() is taken on each injection.
 */
public final class SbpaySettingStarterActivity_MembersInjector implements MembersInjector<SbpaySettingStarterActivity> {
  private final Provider<Session> sessionProvider;

  public SbpaySettingStarterActivity_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<SbpaySettingStarterActivity> create(Provider<Session> sessionProvider) {
    return new SbpaySettingStarterActivity_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(SbpaySettingStarterActivity instance) {
    // Reached when onCreate calls the app injector, before the session is read.
    injectSession(instance, sessionProvider.get());
  }

  /**
   * Public and static, so a Session can be set without a provider or an injector instance.
   */
  public static void injectSession(SbpaySettingStarterActivity instance, Session session) {
    instance.session = session;
  }
}
