/*
 * Fills the injected fields of SbpSubscriptionActivity. injectMembers sets the inherited session
 * through DocumentActivity's injector, then sets sessionController directly. Each call takes fresh
 * values from the providers. The static helpers let a caller inject one field without an instance
 * of this class.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity_MembersInjector;

public final class SbpSubscriptionActivity_MembersInjector implements MembersInjector<SbpSubscriptionActivity> {
  private final Provider<Session> sessionProvider;

  private final Provider<SessionController> sessionControllerProvider;

  public SbpSubscriptionActivity_MembersInjector(Provider<Session> sessionProvider,
      Provider<SessionController> sessionControllerProvider) {
    this.sessionProvider = sessionProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<SbpSubscriptionActivity> create(
      Provider<Session> sessionProvider, Provider<SessionController> sessionControllerProvider) {
    return new SbpSubscriptionActivity_MembersInjector(sessionProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(SbpSubscriptionActivity instance) {
    // The inherited field is filled first, then this class's own field.
    DocumentActivity_MembersInjector.injectSession(instance, sessionProvider.get());
    injectSessionController(instance, sessionControllerProvider.get());
  }

  public static void injectSessionController(SbpSubscriptionActivity instance,
      SessionController sessionController) {
    instance.sessionController = sessionController;
  }
}
