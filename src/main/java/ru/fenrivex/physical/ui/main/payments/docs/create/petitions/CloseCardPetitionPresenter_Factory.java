/*
 * Dagger factory that builds CloseCardPetitionPresenter from an IsFrontApi provider and a Session
 * provider.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;

public final class CloseCardPetitionPresenter_Factory implements Factory<CloseCardPetitionPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  public CloseCardPetitionPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CloseCardPetitionPresenter get() {
    // Each call reads both providers and constructs a new presenter; no instance is cached here.
    return newInstance(apiProvider.get(), sessionProvider.get());
  }

  public static CloseCardPetitionPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider) {
    return new CloseCardPetitionPresenter_Factory(apiProvider, sessionProvider);
  }

  /**
   * Builds a presenter straight from given values without the providers; get() goes through it.
   */
  public static CloseCardPetitionPresenter newInstance(IsFrontApi api, Session session) {
    return new CloseCardPetitionPresenter(api, session);
  }
}
