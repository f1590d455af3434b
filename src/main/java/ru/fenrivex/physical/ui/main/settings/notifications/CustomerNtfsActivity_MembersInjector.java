/*
 * Gives CustomerNtfsActivity its presenter. injectMembers takes one instance from
 * presenterProvider per call and assigns it through the static injectPresenter, which can also be
 * called alone.
 */
package ru.fenrivex.physical.ui.main.settings.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field directly, so that field must stay non-private.
 */
public final class CustomerNtfsActivity_MembersInjector implements MembersInjector<CustomerNtfsActivity> {
  private final Provider<CustomerNtfsPresenter> presenterProvider;

  public CustomerNtfsActivity_MembersInjector(Provider<CustomerNtfsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Same as the constructor; each call makes a new injector around the same provider.
   */
  public static MembersInjector<CustomerNtfsActivity> create(Provider<CustomerNtfsPresenter> presenterProvider) {
    return new CustomerNtfsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CustomerNtfsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CustomerNtfsActivity instance, CustomerNtfsPresenter presenter) {
    instance.presenter = presenter;
  }
}
