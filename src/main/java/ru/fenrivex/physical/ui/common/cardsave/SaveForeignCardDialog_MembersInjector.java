/*
 * Fills the injected presenter field of SaveForeignCardDialog. injectMembers takes one presenter
 * from the provider per call and assigns it through injectPresenter. That method writes the field
 * directly, so the field has to stay non-private and the injector has to stay in the dialog's
 * package.
 */
package ru.fenrivex.physical.ui.common.cardsave;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveForeignCardDialog_MembersInjector
    implements MembersInjector<SaveForeignCardDialog> {
  private final Provider<SaveForeignCardDialogPresenter> presenterProvider;

  public SaveForeignCardDialog_MembersInjector(
      Provider<SaveForeignCardDialogPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SaveForeignCardDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SaveForeignCardDialog> create(
      Provider<SaveForeignCardDialogPresenter> presenterProvider) {
    return new SaveForeignCardDialog_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(
      SaveForeignCardDialog instance, SaveForeignCardDialogPresenter presenter) {
    // The field is replaced on each call. The dialog attaches the presenter only after this, from
    // its constructor.
    instance.presenter = presenter;
  }
}
