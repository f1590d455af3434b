/*
 * Dagger factory for LoanChangeLimitPetitionPresenter, keeping one provider for the API and one
 * for the session.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;

public final class LoanChangeLimitPetitionPresenter_Factory implements Factory<LoanChangeLimitPetitionPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  public LoanChangeLimitPetitionPresenter_Factory(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public LoanChangeLimitPetitionPresenter get() {
    // Calls both providers on every get(), so each call builds a new presenter.
    return new LoanChangeLimitPetitionPresenter(apiProvider.get(), sessionProvider.get());
  }

  public static LoanChangeLimitPetitionPresenter_Factory create(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider) {
    // Only stores the providers; nothing is resolved until get().
    return new LoanChangeLimitPetitionPresenter_Factory(apiProvider, sessionProvider);
  }

  public static LoanChangeLimitPetitionPresenter newInstance(IsFrontApi api, Session session) {
    // Constructs a presenter from given instances without going through providers.
    return new LoanChangeLimitPetitionPresenter(api, session);
  }
}
