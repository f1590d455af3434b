/*
 * Sets the presenter field on BankTemplateHistoryDetailsFragment during injection. injectMembers
 * takes one presenter from the provider on each call and assigns it through injectPresenter, which
 * writes the package-private field directly.
 */
package ru.fenrivex.physical.ui.main.history.details.bankTemplate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankTemplateHistoryDetailsFragment_MembersInjector
      implements MembersInjector<BankTemplateHistoryDetailsFragment> {
  private final Provider<BankTemplateHistoryDetailsPresenter> presenterProvider;

  public BankTemplateHistoryDetailsFragment_MembersInjector(
      Provider<BankTemplateHistoryDetailsPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BankTemplateHistoryDetailsFragment> create(
      Provider<BankTemplateHistoryDetailsPresenter> presenterProvider) {  
      return new BankTemplateHistoryDetailsFragment_MembersInjector(
      presenterProvider);
  }

  @Override
  public void injectMembers(BankTemplateHistoryDetailsFragment instance) {  
    // A fresh provider lookup happens on every injection.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      BankTemplateHistoryDetailsFragment instance,
      BankTemplateHistoryDetailsPresenter presenter) {  
    // Works only because the field is package-private and this class shares its package.
    instance.presenter = presenter;
  }
}
