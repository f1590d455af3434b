/*
 * Supplies AbstractHistoryDetailsPresenter instances for dependency injection. Each get() call
 * pulls one value from each of the three providers and passes them to newInstance, so every call
 * builds a new presenter. create wraps the providers, and newInstance builds a presenter directly
 * from ready values.
 */
package ru.fenrivex.physical.ui.main.history.details;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

/**
 * The type parameter is passed through unchanged, so one factory class serves presenters bound to
 * any history details fragment.
 */
public final class AbstractHistoryDetailsPresenter_Factory<T extends AbstractHistoryDetailsFragment>
     implements Factory<AbstractHistoryDetailsPresenter<T>> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public AbstractHistoryDetailsPresenter_Factory(
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<JsonApi> jsonApiProvider) {  
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public AbstractHistoryDetailsPresenter<T> get() {  
    // Providers are read on every call, so each presenter gets whatever instances they return at
    // that moment.
    return newInstance(
        apiProvider.get(), sessionProvider.get(), jsonApiProvider.get());
  }

  public static <T extends AbstractHistoryDetailsFragment> AbstractHistoryDetailsPresenter_Factory<T> create(
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<JsonApi> jsonApiProvider) {  
    return new AbstractHistoryDetailsPresenter_Factory<T>(apiProvider, sessionProvider, jsonApiProvider);
  }

  /**
   * Builds a presenter without going through providers.
   */
  public static <T extends AbstractHistoryDetailsFragment> AbstractHistoryDetailsPresenter<T> newInstance(IsFrontApi api, Session session, JsonApi jsonApi) {  
    return new AbstractHistoryDetailsPresenter<T>(api, session, jsonApi);
  }
}
