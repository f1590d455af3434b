/*
 * Dagger members injector for SbpDefaultBankDialog. create and the constructor only store the
 * presenter provider. injectMembers, or the static injectPresenter, performs the assignment to the
 * dialog's presenter field.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the package-visible presenter field from its provider, a fresh get() on each injection.
 */
public final class SbpDefaultBankDialog_MembersInjector implements MembersInjector<SbpDefaultBankDialog> {
  private final Provider<SbpDefaultBankDialogPresenter> presenterProvider;

  public SbpDefaultBankDialog_MembersInjector(Provider<SbpDefaultBankDialogPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SbpDefaultBankDialog> create(Provider<SbpDefaultBankDialogPresenter> presenterProvider) {
    return new SbpDefaultBankDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SbpDefaultBankDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Sets the field from any presenter passed in, without going through a provider. injectMembers
   * uses this method for its own assignment.
   */
  public static void injectPresenter(SbpDefaultBankDialog instance, SbpDefaultBankDialogPresenter presenter) {
    instance.presenter = presenter;
  }
}
