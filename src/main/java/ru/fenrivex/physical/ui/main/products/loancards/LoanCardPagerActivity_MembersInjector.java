/*
 * Dagger members injector that sets LoanCardPagerActivity's session field from a provider. The
 * activity requests injection in onCreate before it reads the session.
 */
package ru.fenrivex.physical.ui.main.products.loancards;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

public final class LoanCardPagerActivity_MembersInjector
    implements MembersInjector<LoanCardPagerActivity> {
  private final Provider<Session> sessionProvider;

  public LoanCardPagerActivity_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<LoanCardPagerActivity> create(Provider<Session> sessionProvider) {
    return new LoanCardPagerActivity_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(LoanCardPagerActivity instance) {
    // Reads the provider once per injection.
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(
      LoanCardPagerActivity instance, Session session) {
    // Assigns the package-visible field directly, which is why it is not private.
    instance.session = session;
  }
}
