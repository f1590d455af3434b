/*
 * Injects the category screen's presenter field from a provider.
 */
package ru.fenrivex.physical.ui.main.payments.search.bank;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankTemplateCategoryActivity_MembersInjector implements MembersInjector<BankTemplateCategoryActivity> {
  private final Provider<BankTemplateCategoryActivityPresenter> presenterProvider;

  public BankTemplateCategoryActivity_MembersInjector(
      Provider<BankTemplateCategoryActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BankTemplateCategoryActivity> create(
      Provider<BankTemplateCategoryActivityPresenter> presenterProvider) {
    return new BankTemplateCategoryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BankTemplateCategoryActivity instance) {
    // Fetches a presenter on every injection, so each screen instance receives whatever the
    // provider yields at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-visible field directly, which is why the screen's field can't be private.
   */
  public static void injectPresenter(BankTemplateCategoryActivity instance,
      BankTemplateCategoryActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
