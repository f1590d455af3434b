/*
 * Fills the list screen's injected presenter field: injectMembers asks the provider for a
 * presenter and assigns it directly, so the field must stay non-private.
 */
package ru.fenrivex.physical.ui.main.questionnaires;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionaryListActivity_MembersInjector implements MembersInjector<QuestionaryListActivity> {
  private final Provider<QuestionaryListPresenter> presenterProvider;

  public QuestionaryListActivity_MembersInjector(Provider<QuestionaryListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuestionaryListActivity> create(Provider<QuestionaryListPresenter> presenterProvider) {
    return new QuestionaryListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QuestionaryListActivity instance) {
    // Takes a value from the provider on each call; whether that instance is shared depends on the
    // provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(QuestionaryListActivity instance, QuestionaryListPresenter presenter) {
    instance.presenter = presenter;
  }
}
