package ru.fenrivex.physical.ui.documents.create;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentsCreationListActivity_MembersInjector implements MembersInjector<DocumentsCreationListActivity> {
  private final Provider<DocumentsCreationListPresenter> presenterProvider;

  public DocumentsCreationListActivity_MembersInjector(Provider<DocumentsCreationListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DocumentsCreationListActivity> create(
      Provider<DocumentsCreationListPresenter> presenterProvider) {
    return new DocumentsCreationListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DocumentsCreationListActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DocumentsCreationListActivity instance, DocumentsCreationListPresenter presenter) {
    instance.presenter = presenter;
  }
}
