/*
 * Fills BannersActivity's injected Session and Store fields. On each call, injectMembers gets an
 * instance from each provider, session first and then store, and assigns them to fields visible
 * within the package. BannersActivity injects in onCreate before preparePager reads session, so
 * injection must come first there.
 */
package ru.fenrivex.physical.ui.main.banners;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.utils.Store;

public final class BannersActivity_MembersInjector implements MembersInjector<BannersActivity> {
  private final Provider<Session> sessionProvider;

  private final Provider<Store> storeProvider;

  public BannersActivity_MembersInjector(Provider<Session> sessionProvider,
      Provider<Store> storeProvider) {
    this.sessionProvider = sessionProvider;
    this.storeProvider = storeProvider;
  }

  public static MembersInjector<BannersActivity> create(Provider<Session> sessionProvider,
      Provider<Store> storeProvider) {
    return new BannersActivity_MembersInjector(sessionProvider, storeProvider);
  }

  @Override
  public void injectMembers(BannersActivity instance) {
    injectSession(instance, sessionProvider.get());
    injectStore(instance, storeProvider.get());
  }

  public static void injectSession(BannersActivity instance, Session session) {
    instance.session = session;
  }

  public static void injectStore(BannersActivity instance, Store store) {
    instance.store = store;
  }
}
