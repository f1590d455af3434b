/*
 * Dagger members injector for SbpOpenAgreementsActivity: injectMembers asks the provider for a
 * Session and writes it into the activity through the static setter.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

/**
 * Sets the package-visible Session field; a fresh get() is taken on each injection.
 */
public final class SbpOpenAgreementsActivity_MembersInjector implements MembersInjector<SbpOpenAgreementsActivity> {
  private final Provider<Session> sessionProvider;

  public SbpOpenAgreementsActivity_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<SbpOpenAgreementsActivity> create(Provider<Session> sessionProvider) {
    return new SbpOpenAgreementsActivity_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(SbpOpenAgreementsActivity instance) {
    // Reached when the activity calls the app injector in onCreate; whether get() returns one
    // shared Session depends on the provider's binding.
    injectSession(instance, sessionProvider.get());
  }

  /**
   * Public and static, so a Session can be set without a provider or an injector instance.
   */
  public static void injectSession(SbpOpenAgreementsActivity instance, Session session) {
    instance.session = session;
  }
}
