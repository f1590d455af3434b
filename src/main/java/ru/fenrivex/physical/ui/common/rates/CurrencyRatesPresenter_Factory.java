/*
 * Builds CurrencyRatesPresenter instances from providers of an application Context, the API and
 * the Session. get reads all three providers and constructs a new presenter on every call. create
 * and newInstance offer the same construction without holding an instance.
 */
package ru.fenrivex.physical.ui.common.rates;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;

public final class CurrencyRatesPresenter_Factory implements Factory<CurrencyRatesPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  public CurrencyRatesPresenter_Factory(Provider<Context> contextProvider,
      Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CurrencyRatesPresenter get() {
    // Providers are read in constructor order: context, api, session.
    return newInstance(contextProvider.get(), apiProvider.get(), sessionProvider.get());
  }

  public static CurrencyRatesPresenter_Factory create(Provider<Context> contextProvider,
      Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider) {
    return new CurrencyRatesPresenter_Factory(contextProvider, apiProvider, sessionProvider);
  }

  public static CurrencyRatesPresenter newInstance(Context context, IsFrontApi api,
      Session session) {
    return new CurrencyRatesPresenter(context, api, session);
  }
}
