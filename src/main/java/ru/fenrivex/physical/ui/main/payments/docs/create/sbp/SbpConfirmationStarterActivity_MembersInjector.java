/*
 * Sets the two injected fields of SbpConfirmationStarterActivity from providers. injectMembers
 * pulls a Session and then a Me2meChecker and hands each to a static setter that writes the
 * package-private field directly; create and the static setters let other injection code use this
 * without holding an injector instance.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.Me2meChecker;

public final class SbpConfirmationStarterActivity_MembersInjector implements MembersInjector<SbpConfirmationStarterActivity> {
  private final Provider<Session> sessionProvider;

  private final Provider<Me2meChecker> me2meCheckerProvider;

  public SbpConfirmationStarterActivity_MembersInjector(Provider<Session> sessionProvider,
      Provider<Me2meChecker> me2meCheckerProvider) {
    this.sessionProvider = sessionProvider;
    this.me2meCheckerProvider = me2meCheckerProvider;
  }

  public static MembersInjector<SbpConfirmationStarterActivity> create(
      Provider<Session> sessionProvider, Provider<Me2meChecker> me2meCheckerProvider) {
    return new SbpConfirmationStarterActivity_MembersInjector(sessionProvider, me2meCheckerProvider);
  }

  @Override
  public void injectMembers(SbpConfirmationStarterActivity instance) {
    // Each call asks the providers afresh, so whether instances are shared depends on how the
    // providers are scoped.
    injectSession(instance, sessionProvider.get());
    injectMe2meChecker(instance, me2meCheckerProvider.get());
  }

  public static void injectSession(SbpConfirmationStarterActivity instance, Session session) {
    instance.session = session;
  }

  public static void injectMe2meChecker(SbpConfirmationStarterActivity instance,
      Me2meChecker me2meChecker) {
    instance.me2meChecker = me2meChecker;
  }
}
