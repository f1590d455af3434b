/*
 * Dagger members injector that sets SbpAddAllowedBankStarterActivity's package-private session
 * field from a Provider. The activity reads that field in onCreate.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

public final class SbpAddAllowedBankStarterActivity_MembersInjector implements MembersInjector<SbpAddAllowedBankStarterActivity> {
  private final Provider<Session> sessionProvider;

  public SbpAddAllowedBankStarterActivity_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<SbpAddAllowedBankStarterActivity> create(
      Provider<Session> sessionProvider) {
    return new SbpAddAllowedBankStarterActivity_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(SbpAddAllowedBankStarterActivity instance) {
    // Calls the provider again on each injection. Whether every injection gets the same Session
    // depends on the provider's scope.
    injectSession(instance, sessionProvider.get());
  }

  /**
   * Static so callers can set the field directly without going through a provider.
   */
  public static void injectSession(SbpAddAllowedBankStarterActivity instance, Session session) {
    instance.session = session;
  }
}
