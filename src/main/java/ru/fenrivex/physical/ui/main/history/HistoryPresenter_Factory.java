/*
 * Builds HistoryPresenter instances for Dagger, asking the provider for a JsonApi on each get
 * call; create wraps a provider, and newInstance calls the constructor directly.
 */
package ru.fenrivex.physical.ui.main.history;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.apijson.JsonApi;

public final class HistoryPresenter_Factory implements Factory<HistoryPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  public HistoryPresenter_Factory(Provider<JsonApi> jsonApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public HistoryPresenter get() {
    return newInstance(jsonApiProvider.get());
  }

  public static HistoryPresenter_Factory create(Provider<JsonApi> jsonApiProvider) {
    return new HistoryPresenter_Factory(jsonApiProvider);
  }

  public static HistoryPresenter newInstance(JsonApi jsonApi) {
    return new HistoryPresenter(jsonApi);
  }
}
