/*
 * Builds a GisgmpDataPresenter with a JsonApi taken from a provider. get creates a new presenter
 * on each call, and newInstance does the same from a JsonApi passed in.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.apijson.JsonApi;

public final class GisgmpDataPresenter_Factory implements Factory<GisgmpDataPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  public GisgmpDataPresenter_Factory(Provider<JsonApi> jsonApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public GisgmpDataPresenter get() {
    return newInstance(jsonApiProvider.get());
  }

  public static GisgmpDataPresenter_Factory create(Provider<JsonApi> jsonApiProvider) {
    return new GisgmpDataPresenter_Factory(jsonApiProvider);
  }

  public static GisgmpDataPresenter newInstance(JsonApi jsonApi) {
    return new GisgmpDataPresenter(jsonApi);
  }
}
