package ru.fenrivex.physical.ui.documents;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentsActivity_MembersInjector implements MembersInjector<DocumentsActivity> {
  private final Provider<DocumentsPresenter> presenterProvider;

  public DocumentsActivity_MembersInjector(Provider<DocumentsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DocumentsActivity> create(
      Provider<DocumentsPresenter> presenterProvider) {
    return new DocumentsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DocumentsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DocumentsActivity instance, DocumentsPresenter presenter) {
    instance.presenter = presenter;
  }
}
