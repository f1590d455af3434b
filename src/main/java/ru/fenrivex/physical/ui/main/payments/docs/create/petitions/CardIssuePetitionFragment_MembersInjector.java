/*
 * Dagger members injector that fills CardIssuePetitionFragment's presenter field. injectMembers
 * asks the provider for a presenter on each call, while the static injectPresenter assigns one
 * that is given directly.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardIssuePetitionFragment_MembersInjector implements MembersInjector<CardIssuePetitionFragment> {
  private final Provider<CardIssuePetitionPresenter> presenterProvider;

  public CardIssuePetitionFragment_MembersInjector(
      Provider<CardIssuePetitionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CardIssuePetitionFragment> create(
      Provider<CardIssuePetitionPresenter> presenterProvider) {
    return new CardIssuePetitionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CardIssuePetitionFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CardIssuePetitionFragment instance,
      CardIssuePetitionPresenter presenter) {
    // A direct field write, possible because the field has package access and this class lives in
    // the same package.
    instance.presenter = presenter;
  }
}
