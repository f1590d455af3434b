/*
 * Dagger member injector for BaseProductsFragment. Each injectMembers call takes one presenter
 * from the provider and writes it into the fragment's presenter field, so the fragment must be
 * injected before it uses its presenter. create and injectPresenter build the injector or set the
 * field directly.
 */
package ru.fenrivex.physical.ui.main.products;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseProductsFragment_MembersInjector implements MembersInjector<BaseProductsFragment> {
  private final Provider<BaseProductsPresenter> presenterProvider;

  public BaseProductsFragment_MembersInjector(Provider<BaseProductsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BaseProductsFragment> create(
      Provider<BaseProductsPresenter> presenterProvider) {
    return new BaseProductsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BaseProductsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BaseProductsFragment instance, BaseProductsPresenter presenter) {
    instance.presenter = presenter;
  }
}
