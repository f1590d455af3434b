/*
 * Dagger factory for LoanAdvancedRepaymentPresenter, holding providers for the API and the
 * session.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;

public final class LoanAdvancedRepaymentPresenter_Factory implements Factory<LoanAdvancedRepaymentPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  public LoanAdvancedRepaymentPresenter_Factory(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public LoanAdvancedRepaymentPresenter get() {
    // Each call asks both providers again, so whether instances are shared depends on how the
    // providers are scoped.
    return new LoanAdvancedRepaymentPresenter(apiProvider.get(), sessionProvider.get());
  }

  /**
   * Wraps the given providers without calling them; no presenter is built until get().
   */
  public static LoanAdvancedRepaymentPresenter_Factory create(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider) {
    return new LoanAdvancedRepaymentPresenter_Factory(apiProvider, sessionProvider);
  }

  /**
   * Builds a presenter straight from ready instances, bypassing the providers.
   */
  public static LoanAdvancedRepaymentPresenter newInstance(IsFrontApi api, Session session) {
    return new LoanAdvancedRepaymentPresenter(api, session);
  }
}
