/*
 * Assigns the injected Session to LoanPagerActivity's package-private field; injectMembers draws a
 * value from the provider on every call.
 */
package ru.fenrivex.physical.ui.main.products.loans;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

/**
 * Sets the session field of LoanPagerActivity from its provider.
 */
public final class LoanPagerActivity_MembersInjector implements MembersInjector<LoanPagerActivity> {
  private final Provider<Session> sessionProvider;

  public LoanPagerActivity_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<LoanPagerActivity> create(Provider<Session> sessionProvider) {
    return new LoanPagerActivity_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(LoanPagerActivity instance) {
    // Each injection asks the provider again, so what is shared depends on the provider's binding.
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(LoanPagerActivity instance, Session session) {
    instance.session = session;
  }
}
