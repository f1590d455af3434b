/*
 * Dagger factory for the bonus statement presenter: it holds one provider per constructor
 * argument, and each get() pulls a value from both and builds a new presenter, so every call
 * returns a distinct instance.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;

public final class BonusAccountStatementPresenter_Factory implements Factory<BonusAccountStatementPresenter> {
  private final Provider<IsFrontApi> isFrontApiProvider;

  private final Provider<Session> sessionProvider;

  public BonusAccountStatementPresenter_Factory(Provider<IsFrontApi> isFrontApiProvider,
      Provider<Session> sessionProvider) {
    this.isFrontApiProvider = isFrontApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public BonusAccountStatementPresenter get() {
    return newInstance(isFrontApiProvider.get(), sessionProvider.get());
  }

  public static BonusAccountStatementPresenter_Factory create(
      Provider<IsFrontApi> isFrontApiProvider, Provider<Session> sessionProvider) {
    return new BonusAccountStatementPresenter_Factory(isFrontApiProvider, sessionProvider);
  }

  /**
   * Static builder that works without a factory instance; get() delegates to it with the values
   * read from the providers.
   */
  public static BonusAccountStatementPresenter newInstance(IsFrontApi isFrontApi,
      Session session) {
    return new BonusAccountStatementPresenter(isFrontApi, session);
  }
}
