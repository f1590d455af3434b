/*
 * Dagger members injector for the currency properties tab: injectMembers first sets the clipboard
 * manager through the base tab's injector, then the presenter, taking a fresh value from each
 * provider on every call.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import android.content.ClipboardManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurrencyAccountPropertiesTab_MembersInjector implements MembersInjector<CurrencyAccountPropertiesTab> {
  private final Provider<ClipboardManager> clipboardManagerProvider;

  private final Provider<CurrencyAccountRequisitesPresenter> presenterProvider;

  public CurrencyAccountPropertiesTab_MembersInjector(
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<CurrencyAccountRequisitesPresenter> presenterProvider) {
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CurrencyAccountPropertiesTab> create(
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<CurrencyAccountRequisitesPresenter> presenterProvider) {
    return new CurrencyAccountPropertiesTab_MembersInjector(clipboardManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CurrencyAccountPropertiesTab instance) {
    // The clipboard manager is a base-class field, so the base injector's static setter does the
    // write.
    AbstractAccountRequisitesTab_MembersInjector.injectClipboardManager(instance, clipboardManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-visible field directly, which works because the tab is in this same
   * package.
   */
  public static void injectPresenter(CurrencyAccountPropertiesTab instance,
      CurrencyAccountRequisitesPresenter presenter) {
    instance.presenter = presenter;
  }
}
