/*
 * Builds NewsListPresenter for Dagger. Each get call takes an IsFrontApi and a Session from the
 * providers and passes them to the constructor. The static create and newInstance build the
 * factory or the presenter directly.
 */
package ru.fenrivex.physical.ui.common.news;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;

public final class NewsListPresenter_Factory implements Factory<NewsListPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  public NewsListPresenter_Factory(
      Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public NewsListPresenter get() {
    return newInstance(apiProvider.get(), sessionProvider.get());
  }

  public static NewsListPresenter_Factory create(
      Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider) {
    return new NewsListPresenter_Factory(apiProvider, sessionProvider);
  }

  public static NewsListPresenter newInstance(IsFrontApi api, Session session) {
    return new NewsListPresenter(api, session);
  }
}
