/*
 * Injects an AccountPropertiesTab in two steps. First it sets the clipboard manager field, which
 * is inherited from AbstractAccountRequisitesTab, through that class's injector. Then it sets the
 * tab's own presenter field. Each injectMembers call draws one value from each stored provider.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import android.content.ClipboardManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountPropertiesTab_MembersInjector implements MembersInjector<AccountPropertiesTab> {
  private final Provider<ClipboardManager> clipboardManagerProvider;

  private final Provider<AccountRequisitesPresenter> presenterProvider;

  public AccountPropertiesTab_MembersInjector(
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<AccountRequisitesPresenter> presenterProvider) {
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountPropertiesTab> create(
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<AccountRequisitesPresenter> presenterProvider) {
    return new AccountPropertiesTab_MembersInjector(clipboardManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AccountPropertiesTab instance) {
    // The superclass field is set before the subclass field. The constructor and create only store
    // the two providers and do not resolve them.
    AbstractAccountRequisitesTab_MembersInjector.injectClipboardManager(instance, clipboardManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AccountPropertiesTab instance,
      AccountRequisitesPresenter presenter) {
    instance.presenter = presenter;
  }
}
