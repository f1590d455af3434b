/*
 * Injects an AccountRequisitesTab. The clipboard manager field declared in
 * AbstractAccountRequisitesTab is filled through that class's injector, and then the tab's own
 * presenter field is written. Every injectMembers call takes a fresh get from each provider.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import android.content.ClipboardManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountRequisitesTab_MembersInjector implements MembersInjector<AccountRequisitesTab> {
  private final Provider<ClipboardManager> clipboardManagerProvider;

  private final Provider<AccountRequisitesPresenter> presenterProvider;

  public AccountRequisitesTab_MembersInjector(
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<AccountRequisitesPresenter> presenterProvider) {
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountRequisitesTab> create(
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<AccountRequisitesPresenter> presenterProvider) {
    return new AccountRequisitesTab_MembersInjector(clipboardManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AccountRequisitesTab instance) {
    // The inherited field is filled first and the tab's own field second. The constructor and
    // create store the providers without calling get on them.
    AbstractAccountRequisitesTab_MembersInjector.injectClipboardManager(instance, clipboardManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AccountRequisitesTab instance,
      AccountRequisitesPresenter presenter) {
    instance.presenter = presenter;
  }
}
