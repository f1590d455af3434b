/*
 * Dagger members injector for CardStatementTab: each injectMembers call takes one presenter from
 * the provider and writes it to the tab's package-private field.
 */
package ru.fenrivex.physical.ui.main.products.cards.tabs;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field from its provider.
 */
public final class CardStatementTab_MembersInjector implements MembersInjector<CardStatementTab> {
  private final Provider<CardStatementPresenter> presenterProvider;

  public CardStatementTab_MembersInjector(Provider<CardStatementPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CardStatementTab> create(
      Provider<CardStatementPresenter> presenterProvider) {
    return new CardStatementTab_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CardStatementTab instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the field can be set with a presenter already at hand, with no provider involved.
   */
  public static void injectPresenter(CardStatementTab instance, CardStatementPresenter presenter) {
    instance.presenter = presenter;
  }
}
