/*
 * Dagger MembersInjector that fills BankTemplateFragment's package-private presenter field. Each
 * injectMembers call takes a fresh value from the provider, and the static injectPresenter sets a
 * given presenter on a given instance directly.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.templates;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankTemplateFragment_MembersInjector implements MembersInjector<BankTemplateFragment> {
  private final Provider<BankTemplatePresenter> presenterProvider;

  public BankTemplateFragment_MembersInjector(Provider<BankTemplatePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BankTemplateFragment> create(
      Provider<BankTemplatePresenter> presenterProvider) {
    return new BankTemplateFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BankTemplateFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BankTemplateFragment instance,
      BankTemplatePresenter presenter) {
    instance.presenter = presenter;
  }
}
