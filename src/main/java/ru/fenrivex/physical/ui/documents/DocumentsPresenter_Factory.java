package ru.fenrivex.physical.ui.documents;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.apijson.JsonApi;

public final class DocumentsPresenter_Factory implements Factory<DocumentsPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  public DocumentsPresenter_Factory(Provider<JsonApi> jsonApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public DocumentsPresenter get() {
    return newInstance(jsonApiProvider.get());
  }

  public static DocumentsPresenter_Factory create(Provider<JsonApi> jsonApiProvider) {
    return new DocumentsPresenter_Factory(jsonApiProvider);
  }

  public static DocumentsPresenter newInstance(JsonApi jsonApi) {
    return new DocumentsPresenter(jsonApi);
  }
}
