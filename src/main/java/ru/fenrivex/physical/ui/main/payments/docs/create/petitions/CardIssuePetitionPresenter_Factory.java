/*
 * Dagger factory that builds CardIssuePetitionPresenter from an IsFrontApi provider and a Session
 * provider.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;

public final class CardIssuePetitionPresenter_Factory implements Factory<CardIssuePetitionPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  public CardIssuePetitionPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CardIssuePetitionPresenter get() {
    // Each call reads both providers and constructs a new presenter; no instance is cached here.
    return newInstance(apiProvider.get(), sessionProvider.get());
  }

  public static CardIssuePetitionPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider) {
    return new CardIssuePetitionPresenter_Factory(apiProvider, sessionProvider);
  }

  /**
   * Builds a presenter straight from given values without the providers; get() goes through it.
   */
  public static CardIssuePetitionPresenter newInstance(IsFrontApi api, Session session) {
    return new CardIssuePetitionPresenter(api, session);
  }
}
