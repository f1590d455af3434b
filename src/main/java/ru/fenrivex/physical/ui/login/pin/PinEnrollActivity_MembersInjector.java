/*
 * Fills PinEnrollActivity's store and session fields for Dagger when onCreate calls
 * App.injector().inject(this). injectMembers asks each provider once per call, store first, then
 * session; both must be set before onDestroy reads them.
 */
package ru.fenrivex.physical.ui.login.pin;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.utils.Store;

public final class PinEnrollActivity_MembersInjector implements MembersInjector<PinEnrollActivity> {
  private final Provider<Store> storeProvider;

  private final Provider<Session> sessionProvider;

  public PinEnrollActivity_MembersInjector(Provider<Store> storeProvider,
      Provider<Session> sessionProvider) {
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<PinEnrollActivity> create(Provider<Store> storeProvider,
      Provider<Session> sessionProvider) {
    return new PinEnrollActivity_MembersInjector(storeProvider, sessionProvider);
  }

  @Override
  public void injectMembers(PinEnrollActivity instance) {
    injectStore(instance, storeProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  /**
   * The static setters write package-private fields directly, which ties this class to the
   * activity's package.
   */
  public static void injectStore(PinEnrollActivity instance, Store store) {
    instance.store = store;
  }

  public static void injectSession(PinEnrollActivity instance, Session session) {
    instance.session = session;
  }
}
