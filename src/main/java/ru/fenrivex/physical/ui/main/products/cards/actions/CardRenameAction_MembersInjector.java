/*
 * Dagger member injector for CardRenameAction. injectMembers takes an IsFrontApi and a Session
 * from their providers and writes them into the action's package-visible fields. The static inject
 * methods set one field each.
 */
package ru.fenrivex.physical.ui.main.products.cards.actions;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;

/**
 * Sets the injected api and session fields on a CardRenameAction from their providers.
 */
public final class CardRenameAction_MembersInjector implements MembersInjector<CardRenameAction> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  /**
   * The constructor only keeps the providers; nothing is fetched from them until injectMembers
   * runs.
   */
  public CardRenameAction_MembersInjector(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<CardRenameAction> create(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider) {
    return new CardRenameAction_MembersInjector(apiProvider, sessionProvider);
  }

  @Override
  public void injectMembers(CardRenameAction instance) {
    // Each call asks both providers again, setting api first and then session.
    injectApi(instance, apiProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  public static void injectApi(CardRenameAction instance, IsFrontApi api) {
    instance.api = api;
  }

  public static void injectSession(CardRenameAction instance, Session session) {
    instance.session = session;
  }
}
