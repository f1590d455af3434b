/*
 * Fills DocumentSigningDialog's presenter field. injectMembers takes a presenter from the provider
 * and assigns it through injectPresenter, which can also be called on its own with a ready
 * presenter.
 */
package ru.fenrivex.physical.ui.common.signing;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentSigningDialog_MembersInjector
    implements MembersInjector<DocumentSigningDialog> {
  private final Provider<DocumentSigningPresenter> presenterProvider;

  public DocumentSigningDialog_MembersInjector(
      Provider<DocumentSigningPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DocumentSigningDialog> create(
      Provider<DocumentSigningPresenter> presenterProvider) {
    return new DocumentSigningDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DocumentSigningDialog instance) {
    // The provider is asked each time a dialog is injected, so any sharing of presenters is up to
    // that provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      DocumentSigningDialog instance, DocumentSigningPresenter presenter) {
    instance.presenter = presenter;
  }
}
