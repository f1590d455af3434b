/*
 * Fills LoginHolderFragment's injected fields. injectMembers pulls one presenter and one Store
 * from its providers and assigns them directly to the fragment's package-visible fields. The
 * static inject methods let each field be set on its own.
 */
package ru.fenrivex.physical.ui.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.utils.Store;

public final class LoginHolderFragment_MembersInjector implements MembersInjector<LoginHolderFragment> {
  private final Provider<LoginHolderPresenter> presenterProvider;

  private final Provider<Store> storeProvider;

  public LoginHolderFragment_MembersInjector(Provider<LoginHolderPresenter> presenterProvider,
      Provider<Store> storeProvider) {
    this.presenterProvider = presenterProvider;
    this.storeProvider = storeProvider;
  }

  public static MembersInjector<LoginHolderFragment> create(
      Provider<LoginHolderPresenter> presenterProvider, Provider<Store> storeProvider) {
    return new LoginHolderFragment_MembersInjector(presenterProvider, storeProvider);
  }

  @Override
  public void injectMembers(LoginHolderFragment instance) {
    // Each call asks the providers again, so whether fragments share instances depends on how the
    // providers are scoped.
    injectPresenter(instance, presenterProvider.get());
    injectStore(instance, storeProvider.get());
  }

  public static void injectPresenter(LoginHolderFragment instance,
      LoginHolderPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectStore(LoginHolderFragment instance, Store store) {
    instance.store = store;
  }
}
