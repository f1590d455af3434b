/*
 * Supplies AccountRequisitesPresenter instances for injection. get pulls an IsFrontApi from the
 * stored provider and passes it to newInstance, which calls the @Inject constructor. create only
 * wraps a provider in a new factory.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;

public final class AccountRequisitesPresenter_Factory implements Factory<AccountRequisitesPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  public AccountRequisitesPresenter_Factory(Provider<IsFrontApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AccountRequisitesPresenter get() {
    return newInstance(apiProvider.get());
  }

  public static AccountRequisitesPresenter_Factory create(Provider<IsFrontApi> apiProvider) {
    return new AccountRequisitesPresenter_Factory(apiProvider);
  }

  public static AccountRequisitesPresenter newInstance(IsFrontApi api) {
    return new AccountRequisitesPresenter(api);
  }
}
