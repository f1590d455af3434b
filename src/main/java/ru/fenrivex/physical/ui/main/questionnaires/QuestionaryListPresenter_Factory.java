/*
 * Builds list presenters for injection: get takes a Session from the provider and constructs a new
 * QuestionaryListPresenter on every call, and newInstance does the same from a Session given
 * directly.
 */
package ru.fenrivex.physical.ui.main.questionnaires;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

public final class QuestionaryListPresenter_Factory implements Factory<QuestionaryListPresenter> {
  private final Provider<Session> sessionProvider;

  public QuestionaryListPresenter_Factory(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public QuestionaryListPresenter get() {
    return newInstance(sessionProvider.get());
  }

  public static QuestionaryListPresenter_Factory create(Provider<Session> sessionProvider) {
    return new QuestionaryListPresenter_Factory(sessionProvider);
  }

  public static QuestionaryListPresenter newInstance(Session session) {
    return new QuestionaryListPresenter(session);
  }
}
