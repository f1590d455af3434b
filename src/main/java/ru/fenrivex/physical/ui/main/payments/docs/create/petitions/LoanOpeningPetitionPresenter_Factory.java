/*
 * Dagger factory for LoanOpeningPetitionPresenter, holding providers for the API and the session.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;

public final class LoanOpeningPetitionPresenter_Factory implements Factory<LoanOpeningPetitionPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  public LoanOpeningPetitionPresenter_Factory(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public LoanOpeningPetitionPresenter get() {
    // Every get() calls both providers and returns a new presenter.
    return new LoanOpeningPetitionPresenter(apiProvider.get(), sessionProvider.get());
  }

  public static LoanOpeningPetitionPresenter_Factory create(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider) {
    // Stores the providers only; they are not called here.
    return new LoanOpeningPetitionPresenter_Factory(apiProvider, sessionProvider);
  }

  public static LoanOpeningPetitionPresenter newInstance(IsFrontApi api, Session session) {
    // Creates a presenter directly from supplied instances, skipping the providers.
    return new LoanOpeningPetitionPresenter(api, session);
  }
}
