/*
 * Fills in the presenter field of a BankTemplateAbsFragment. injectMembers takes one presenter
 * from the provider and hands it to injectPresenter. injectPresenter writes the package-private
 * field directly, so it has to live in the same package as the fragment.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.templates;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankTemplateAbsFragment_MembersInjector implements MembersInjector<BankTemplateAbsFragment> {
  private final Provider<BankTemplateAbsPresenter> presenterProvider;

  public BankTemplateAbsFragment_MembersInjector(
      Provider<BankTemplateAbsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BankTemplateAbsFragment> create(
      Provider<BankTemplateAbsPresenter> presenterProvider) {
    return new BankTemplateAbsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BankTemplateAbsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BankTemplateAbsFragment instance,
      BankTemplateAbsPresenter presenter) {
    instance.presenter = presenter;
  }
}
