/*
 * Dagger factory for AutoCompleteDictionaryPresenter: get asks the JsonApi provider for a value on
 * each call and passes it to the package-visible constructor through newInstance, while create
 * wraps a provider in a new factory.
 */
package ru.fenrivex.physical.ui.widgets.dictionary;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.apijson.JsonApi;

public final class AutoCompleteDictionaryPresenter_Factory implements Factory<AutoCompleteDictionaryPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  public AutoCompleteDictionaryPresenter_Factory(Provider<JsonApi> jsonApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public AutoCompleteDictionaryPresenter get() {
    return newInstance(jsonApiProvider.get());
  }

  public static AutoCompleteDictionaryPresenter_Factory create(Provider<JsonApi> jsonApiProvider) {
    return new AutoCompleteDictionaryPresenter_Factory(jsonApiProvider);
  }

  public static AutoCompleteDictionaryPresenter newInstance(JsonApi jsonApi) {
    return new AutoCompleteDictionaryPresenter(jsonApi);
  }
}
