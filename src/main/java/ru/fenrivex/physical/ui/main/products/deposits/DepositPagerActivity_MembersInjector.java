/*
 * Dagger members injector for DepositPagerActivity. injectMembers takes a Session from the
 * provider and hands it to injectSession, which assigns the field directly.
 */
package ru.fenrivex.physical.ui.main.products.deposits;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

public final class DepositPagerActivity_MembersInjector
    implements MembersInjector<DepositPagerActivity> {
  private final Provider<Session> sessionProvider;

  public DepositPagerActivity_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<DepositPagerActivity> create(Provider<Session> sessionProvider) {
    return new DepositPagerActivity_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(DepositPagerActivity instance) {
    // The provider is asked on each injection, so its scoping decides whether activities share one
    // Session.
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(DepositPagerActivity instance, Session session) {
    instance.session = session;
  }
}
