/*
 * Fills ChangePasswordDialog's presenter field for Dagger when the dialog constructor calls
 * App.injector().inject(this), which must precede presenter.attach there. injectMembers takes one
 * presenter from the provider per call.
 */
package ru.fenrivex.physical.ui.login.passwd;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordDialog_MembersInjector implements MembersInjector<ChangePasswordDialog> {
  private final Provider<ChangePasswordDialogPresenter> presenterProvider;

  public ChangePasswordDialog_MembersInjector(Provider<ChangePasswordDialogPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangePasswordDialog> create(Provider<ChangePasswordDialogPresenter> presenterProvider) {
    return new ChangePasswordDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChangePasswordDialog instance,
      ChangePasswordDialogPresenter presenter) {
    // Direct field write; the field is package-private, so this class must stay in the dialog's
    // package.
    instance.presenter = presenter;
  }
}
