/*
 * Supplies the requisites tab's clipboard manager field from a Dagger provider. The class is
 * generic over the presenter type only to match the tab's signature; the injected value does not
 * depend on it. injectMembers fetches a provider value on each call, and injectClipboardManager
 * sets the field directly.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import android.content.ClipboardManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractAccountRequisitesTab_MembersInjector<E extends AccountRequisitesPresenter>
        implements MembersInjector<AbstractAccountRequisitesTab<E>> {
  private final Provider<ClipboardManager> clipboardManagerProvider;

  public AbstractAccountRequisitesTab_MembersInjector(
      Provider<ClipboardManager> clipboardManagerProvider) {
    this.clipboardManagerProvider = clipboardManagerProvider;
  }

  public static <E extends AccountRequisitesPresenter> MembersInjector<AbstractAccountRequisitesTab<E>> create(
      Provider<ClipboardManager> clipboardManagerProvider) {
    return new AbstractAccountRequisitesTab_MembersInjector<E>(clipboardManagerProvider);
  }

  @Override
  public void injectMembers(AbstractAccountRequisitesTab<E> instance) {
    injectClipboardManager(instance, clipboardManagerProvider.get());
  }

  public static <E extends AccountRequisitesPresenter> void injectClipboardManager(
      AbstractAccountRequisitesTab<E> instance, ClipboardManager clipboardManager) {
    instance.clipboardManager = clipboardManager;
  }
}
