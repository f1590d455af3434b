/*
 * Fills the store and session fields of LoginMethodChooserActivity from two Dagger providers.
 * injectMembers asks each provider for a value on every call and writes it straight into the
 * fields, which is why those fields are package-private rather than private.
 */
package ru.fenrivex.physical.ui.login.chooser;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.utils.Store;

public final class LoginMethodChooserActivity_MembersInjector
    implements MembersInjector<LoginMethodChooserActivity> {

  private final Provider<Store> storeProvider;

  private final Provider<Session> sessionProvider;

  public LoginMethodChooserActivity_MembersInjector(
      Provider<Store> storeProvider, Provider<Session> sessionProvider) {
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<LoginMethodChooserActivity> create(
      Provider<Store> storeProvider, Provider<Session> sessionProvider) {
    return new LoginMethodChooserActivity_MembersInjector(storeProvider, sessionProvider);
  }

  @Override
  public void injectMembers(LoginMethodChooserActivity instance) {
    // Store is set before Session; each injection asks the providers again, so their scoping
    // decides whether instances are shared.
    injectStore(instance, storeProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  /**
   * Static setters let each field be injected without an injector instance.
   */
  public static void injectStore(LoginMethodChooserActivity instance, Store store) {
    instance.store = store;
  }

  public static void injectSession(LoginMethodChooserActivity instance, Session session) {
    instance.session = session;
  }
}
