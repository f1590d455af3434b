/*
 * Dagger members injector for CustomerDetailsActivity. It holds a provider of
 * CustomerDetailsPresenter, and injectMembers assigns one instance from it to the activity's
 * presenter field. The static injectPresenter does the same assignment with any given presenter.
 */
package ru.fenrivex.physical.ui.main.settings.requisites;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field directly, so that field must stay non-private.
 */
public final class CustomerDetailsActivity_MembersInjector implements MembersInjector<CustomerDetailsActivity> {
  private final Provider<CustomerDetailsPresenter> presenterProvider;

  public CustomerDetailsActivity_MembersInjector(Provider<CustomerDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CustomerDetailsActivity> create(Provider<CustomerDetailsPresenter> presenterProvider) {
    return new CustomerDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CustomerDetailsActivity instance) {
    // One get() call per injection; the provider's binding decides whether the instance is new.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CustomerDetailsActivity instance, CustomerDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
