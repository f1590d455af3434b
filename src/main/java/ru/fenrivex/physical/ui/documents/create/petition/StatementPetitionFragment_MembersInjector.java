/*
 * Dagger members injector for StatementPetitionFragment: each injectMembers call takes one
 * presenter from the provider and writes it into the fragment.
 */
package ru.fenrivex.physical.ui.documents.create.petition;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatementPetitionFragment_MembersInjector implements MembersInjector<StatementPetitionFragment> {
  private final Provider<StatementPetitionPresenter> presenterProvider;

  public StatementPetitionFragment_MembersInjector(
      Provider<StatementPetitionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StatementPetitionFragment> create(
      Provider<StatementPetitionPresenter> presenterProvider) {
    return new StatementPetitionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StatementPetitionFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      StatementPetitionFragment instance, StatementPetitionPresenter presenter) {
    // The field is assigned directly, so the fragment's presenter field must stay non-private and
    // in this package.
    instance.presenter = presenter;
  }
}
