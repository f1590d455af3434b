/*
 * Sets DocumentActivity's session field from a provider, asking the provider again on every
 * injectMembers call. injectSession does the assignment and can be called without an injector
 * instance.
 */
package ru.fenrivex.physical.ui.main.payments.docs;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

public final class DocumentActivity_MembersInjector implements MembersInjector<DocumentActivity> {
  private final Provider<Session> sessionProvider;

  public DocumentActivity_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<DocumentActivity> create(Provider<Session> sessionProvider) {
    return new DocumentActivity_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(DocumentActivity instance) {
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(DocumentActivity instance, Session session) {
    instance.session = session;
  }
}
