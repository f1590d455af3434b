/*
 * Dagger members injector that fills OpenDepositDialog's presenter field with a value taken from a
 * provider. The dialog asks for injection in its constructor through the app injector.
 */
package ru.fenrivex.physical.ui.main.products.deposits.opening.helper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenDepositDialog_MembersInjector implements MembersInjector<OpenDepositDialog> {
  private final Provider<OpenDepositDialogPresenter> presenterProvider;

  public OpenDepositDialog_MembersInjector(Provider<OpenDepositDialogPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OpenDepositDialog> create(
      Provider<OpenDepositDialogPresenter> presenterProvider) {
    return new OpenDepositDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OpenDepositDialog instance) {
    // Takes one presenter from the provider for each injected dialog.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      OpenDepositDialog instance, OpenDepositDialogPresenter presenter) {
    // Writes the field directly, which is why that field is package-visible rather than private.
    instance.presenter = presenter;
  }
}
