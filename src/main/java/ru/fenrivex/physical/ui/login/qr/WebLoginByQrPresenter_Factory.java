/*
 * Dagger factory for WebLoginByQrPresenter: create wraps the JsonApi provider, and each get()
 * resolves it once and passes it to newInstance, which calls the package-private @Inject
 * constructor.
 */
package ru.fenrivex.physical.ui.login.qr;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.apijson.JsonApi;

public final class WebLoginByQrPresenter_Factory implements Factory<WebLoginByQrPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  public WebLoginByQrPresenter_Factory(Provider<JsonApi> jsonApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public WebLoginByQrPresenter get() {
    // Builds a new presenter on every call.
    return newInstance(jsonApiProvider.get());
  }

  public static WebLoginByQrPresenter_Factory create(Provider<JsonApi> jsonApiProvider) {
    return new WebLoginByQrPresenter_Factory(jsonApiProvider);
  }

  public static WebLoginByQrPresenter newInstance(JsonApi jsonApi) {
    return new WebLoginByQrPresenter(jsonApi);
  }
}
