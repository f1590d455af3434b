/*
 * Builds AutoRegistrationPresenter instances for Dagger. Each get() takes a JsonApi from the
 * stored provider and passes it to the constructor through newInstance. create wraps a provider
 * into a factory, and newInstance builds a presenter directly from a ready JsonApi.
 */
package ru.fenrivex.physical.ui.info.register.auto;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.apijson.JsonApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AutoRegistrationPresenter_Factory implements Factory<AutoRegistrationPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  public AutoRegistrationPresenter_Factory(Provider<JsonApi> jsonApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public AutoRegistrationPresenter get() {
    return newInstance(jsonApiProvider.get());
  }

  public static AutoRegistrationPresenter_Factory create(Provider<JsonApi> jsonApiProvider) {
    return new AutoRegistrationPresenter_Factory(jsonApiProvider);
  }

  public static AutoRegistrationPresenter newInstance(JsonApi jsonApi) {
    return new AutoRegistrationPresenter(jsonApi);
  }
}
