/*
 * Dagger member injector for CardPagerActivity. injectMembers asks the provider for a Session and
 * writes it straight into the activity's package-visible session field, which is why that field
 * cannot be private.
 */
package ru.fenrivex.physical.ui.main.products.cards;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

/**
 * Sets the session field of CardPagerActivity from its provider.
 */
public final class CardPagerActivity_MembersInjector implements MembersInjector<CardPagerActivity> {
  private final Provider<Session> sessionProvider;

  /**
   * Only the provider is stored; nothing is fetched until injectMembers runs.
   */
  public CardPagerActivity_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<CardPagerActivity> create(Provider<Session> sessionProvider) {
    return new CardPagerActivity_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(CardPagerActivity instance) {
    // The provider is asked on every call, so whether activities share one Session depends on its
    // binding.
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(CardPagerActivity instance, Session session) {
    instance.session = session;
  }
}
