/*
 * Builds NewsItemPresenter for Dagger. Each get call pulls an IsFrontApi, a JsonApi and a Session
 * from the three providers and passes them to the constructor. Whether those instances are shared
 * depends on how the providers are scoped. The static create and newInstance build the factory or
 * the presenter directly.
 */
package ru.fenrivex.physical.ui.common.news;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class NewsItemPresenter_Factory implements Factory<NewsItemPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  public NewsItemPresenter_Factory(
      Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public NewsItemPresenter get() {
    return newInstance(apiProvider.get(), jsonApiProvider.get(), sessionProvider.get());
  }

  public static NewsItemPresenter_Factory create(
      Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider) {
    return new NewsItemPresenter_Factory(apiProvider, jsonApiProvider, sessionProvider);
  }

  public static NewsItemPresenter newInstance(
      IsFrontApi api, JsonApi jsonApi, Session session) {
    return new NewsItemPresenter(api, jsonApi, session);
  }
}
