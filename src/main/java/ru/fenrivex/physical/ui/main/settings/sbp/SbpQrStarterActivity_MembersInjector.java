/*
 * Dagger members injector for SbpQrStarterActivity: injectMembers takes a Session from the
 * provider and assigns it through the static setter.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

/**
 * Sets the package-visible Session field; a fresh get() is taken on each injection.
 */
public final class SbpQrStarterActivity_MembersInjector implements MembersInjector<SbpQrStarterActivity> {
  private final Provider<Session> sessionProvider;

  public SbpQrStarterActivity_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<SbpQrStarterActivity> create(Provider<Session> sessionProvider) {
    return new SbpQrStarterActivity_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(SbpQrStarterActivity instance) {
    // Reached when onCreate calls the app injector; a shared or new Session depends on the
    // provider's binding.
    injectSession(instance, sessionProvider.get());
  }

  /**
   * Public and static, so it can be called with a ready Session and no provider.
   */
  public static void injectSession(SbpQrStarterActivity instance, Session session) {
    instance.session = session;
  }
}
