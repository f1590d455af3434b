/*
 * Dagger injector that fills AccountPagerActivity.session. Each injectMembers call takes a value
 * from the session provider and assigns it directly to the field.
 */
package ru.fenrivex.physical.ui.main.products.accounts;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

public final class AccountPagerActivity_MembersInjector
    implements MembersInjector<AccountPagerActivity> {
  private final Provider<Session> sessionProvider;

  public AccountPagerActivity_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<AccountPagerActivity> create(Provider<Session> sessionProvider) {
    return new AccountPagerActivity_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(AccountPagerActivity instance) {
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(AccountPagerActivity instance, Session session) {
    instance.session = session;
  }
}
