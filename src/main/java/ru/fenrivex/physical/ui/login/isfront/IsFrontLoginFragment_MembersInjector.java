/*
 * Dagger injector that sets the login fragment's presenter and store fields from their providers.
 */
package ru.fenrivex.physical.ui.login.isfront;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.utils.Store;

public final class IsFrontLoginFragment_MembersInjector
    implements MembersInjector<IsFrontLoginFragment> {
  private final Provider<IsFrontLoginPresenter> presenterProvider;

  private final Provider<Store> storeProvider;

  public IsFrontLoginFragment_MembersInjector(Provider<IsFrontLoginPresenter> presenterProvider,
      Provider<Store> storeProvider) {
    this.presenterProvider = presenterProvider;
    this.storeProvider = storeProvider;
  }

  public static MembersInjector<IsFrontLoginFragment> create(
      Provider<IsFrontLoginPresenter> presenterProvider, Provider<Store> storeProvider) {
    return new IsFrontLoginFragment_MembersInjector(presenterProvider, storeProvider);
  }

  @Override
  public void injectMembers(IsFrontLoginFragment instance) {
    // The presenter is set before the store. Each call fetches values from both providers again
    // and overwrites the fields.
    injectPresenter(instance, presenterProvider.get());
    injectStore(instance, storeProvider.get());
  }

  /**
   * The static setters assign the fields directly from another class, which is why those fields
   * cannot be private.
   */
  public static void injectPresenter(
      IsFrontLoginFragment instance, IsFrontLoginPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectStore(IsFrontLoginFragment instance, Store store) {
    instance.store = store;
  }
}
