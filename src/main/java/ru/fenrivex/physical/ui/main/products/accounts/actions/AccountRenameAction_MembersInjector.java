/*
 * Fills the two injected fields of AccountRenameAction, the front API and the session, from Dagger
 * providers. injectMembers asks each provider for a value on every call, so the providers' scope
 * decides whether instances are shared. The static inject methods write the package-private fields
 * directly, which requires this class to sit in the same package.
 */
package ru.fenrivex.physical.ui.main.products.accounts.actions;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;

public final class AccountRenameAction_MembersInjector
        implements MembersInjector<AccountRenameAction> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  public AccountRenameAction_MembersInjector(
      Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<AccountRenameAction> create(
      Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider) {
    return new AccountRenameAction_MembersInjector(apiProvider, sessionProvider);
  }

  @Override
  public void injectMembers(AccountRenameAction instance) {
    injectApi(instance, apiProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  public static void injectApi(AccountRenameAction instance, IsFrontApi api) {
    instance.api = api;
  }

  public static void injectSession(AccountRenameAction instance, Session session) {
    instance.session = session;
  }
}
