/*
 * Dagger members injector for LoanCardPropertiesTab: each injectMembers call takes one presenter
 * from the provider and writes it to the tab's package-private field, which the constructor needs
 * set before attach.
 */
package ru.fenrivex.physical.ui.main.products.loancards.tabs;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field from its provider.
 */
public final class LoanCardPropertiesTab_MembersInjector implements MembersInjector<LoanCardPropertiesTab> {
  private final Provider<LoanCardPropertiesTabPresenter> presenterProvider;

  public LoanCardPropertiesTab_MembersInjector(
      Provider<LoanCardPropertiesTabPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoanCardPropertiesTab> create(
      Provider<LoanCardPropertiesTabPresenter> presenterProvider) {
    return new LoanCardPropertiesTab_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoanCardPropertiesTab instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the field can be set with a presenter already at hand, with no provider involved.
   */
  public static void injectPresenter(LoanCardPropertiesTab instance,
      LoanCardPropertiesTabPresenter presenter) {
    instance.presenter = presenter;
  }
}
