/*
 * Dagger factory for the presenter. Each get builds a new GisgmpRequestListPresenter from the
 * provider's current JsonApi, and newInstance builds one directly from a JsonApi that already
 * exists.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.apijson.JsonApi;

public final class GisgmpRequestListPresenter_Factory implements Factory<GisgmpRequestListPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  public GisgmpRequestListPresenter_Factory(Provider<JsonApi> jsonApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public GisgmpRequestListPresenter get() {
    return newInstance(jsonApiProvider.get());
  }

  public static GisgmpRequestListPresenter_Factory create(Provider<JsonApi> jsonApiProvider) {
    return new GisgmpRequestListPresenter_Factory(jsonApiProvider);
  }

  public static GisgmpRequestListPresenter newInstance(JsonApi jsonApi) {
    return new GisgmpRequestListPresenter(jsonApi);
  }
}
