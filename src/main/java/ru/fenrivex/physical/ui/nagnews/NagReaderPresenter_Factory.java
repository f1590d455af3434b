/*
 * Dagger factory for NagReaderPresenter. get pulls a JsonApi from its provider on each call and
 * passes it to newInstance, which only calls the constructor. create wraps a provider, and
 * newInstance lets a caller build a presenter directly from a JsonApi without any provider.
 */
package ru.fenrivex.physical.ui.nagnews;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.apijson.JsonApi;

/**
 * Builds a new presenter on every get call, with fresh values from each provider.
 */
public final class NagReaderPresenter_Factory implements Factory<NagReaderPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  public NagReaderPresenter_Factory(
      Provider<JsonApi> jsonApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public NagReaderPresenter get() {
    return newInstance(jsonApiProvider.get());
  }

  public static NagReaderPresenter_Factory create(
      Provider<JsonApi> jsonApiProvider) {
    return new NagReaderPresenter_Factory(jsonApiProvider);
  }

  public static NagReaderPresenter newInstance(JsonApi jsonApi) {
    return new NagReaderPresenter(jsonApi);
  }
}
