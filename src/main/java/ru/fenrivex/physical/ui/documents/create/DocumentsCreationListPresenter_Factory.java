package ru.fenrivex.physical.ui.documents.create;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.apijson.JsonApi;

public final class DocumentsCreationListPresenter_Factory implements Factory<DocumentsCreationListPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  public DocumentsCreationListPresenter_Factory(Provider<JsonApi> jsonApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public DocumentsCreationListPresenter get() {
    return newInstance(jsonApiProvider.get());
  }

  public static DocumentsCreationListPresenter_Factory create(Provider<JsonApi> jsonApiProvider) {
    return new DocumentsCreationListPresenter_Factory(jsonApiProvider);
  }

  public static DocumentsCreationListPresenter newInstance(JsonApi jsonApi) {
    return new DocumentsCreationListPresenter(jsonApi);
  }
}
