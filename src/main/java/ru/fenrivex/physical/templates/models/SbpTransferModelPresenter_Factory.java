/*
 * Dagger factory for SbpTransferModelPresenter. Each get() call pulls a JsonApi from the provider
 * and constructs a fresh presenter through newInstance, so callers get a new instance every time
 * rather than a shared one.
 */
package ru.fenrivex.physical.templates.models;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.apijson.JsonApi;

public final class SbpTransferModelPresenter_Factory implements Factory<SbpTransferModelPresenter> {
  private final Provider<JsonApi> apiProvider;

  public SbpTransferModelPresenter_Factory(Provider<JsonApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SbpTransferModelPresenter get() {
    return newInstance(apiProvider.get());
  }

  public static SbpTransferModelPresenter_Factory create(Provider<JsonApi> apiProvider) {
    return new SbpTransferModelPresenter_Factory(apiProvider);
  }

  public static SbpTransferModelPresenter newInstance(JsonApi api) {
    return new SbpTransferModelPresenter(api);
  }
}
