/*
 * Builds BankTemplatePresenter instances for the dependency graph from three providers, one for
 * each constructor argument. Each call to get asks every provider for a value and passes the three
 * values to newInstance, so each call yields a new presenter; create is the static way to build
 * the factory itself.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.templates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;

public final class BankTemplatePresenter_Factory implements Factory<BankTemplatePresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  public BankTemplatePresenter_Factory(
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public BankTemplatePresenter get() {
    return newInstance(
        apiProvider.get(), sessionProvider.get(), isFrontParamsProvider.get());
  }

  public static BankTemplatePresenter_Factory create(
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    // Keeps the providers rather than their values, so nothing is resolved until get is called.
    return new BankTemplatePresenter_Factory(apiProvider, sessionProvider, isFrontParamsProvider);
  }

  public static BankTemplatePresenter newInstance(
      IsFrontApi api, Session session, IsFrontParams isFrontParams) {
    return new BankTemplatePresenter(api, session, isFrontParams);
  }
}
