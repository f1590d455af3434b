/*
 * Fills SettingsActivity's store, session and sessionController fields from three providers.
 * injectMembers asks each provider for one value per call, in the order store, session,
 * sessionController, and passes it to the matching static setter. Each static setter can also be
 * called alone to set one field without a provider.
 */
package ru.fenrivex.physical.ui.main.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.utils.Store;

/**
 * Assigns store, session and sessionController directly, so these fields must stay non-private.
 */
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  /**
   * Each provider is asked again on every injectMembers call, so whether activities share an
   * instance depends on the provider's binding, not on this class.
   */
  private final Provider<Store> storeProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SessionController> sessionControllerProvider;

  public SettingsActivity_MembersInjector(Provider<Store> storeProvider,
      Provider<Session> sessionProvider, Provider<SessionController> sessionControllerProvider) {
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  /**
   * Same as the constructor and keeps no cache, so each call returns a new injector around the
   * given providers.
   */
  public static MembersInjector<SettingsActivity> create(Provider<Store> storeProvider,
      Provider<Session> sessionProvider, Provider<SessionController> sessionControllerProvider) {
    return new SettingsActivity_MembersInjector(storeProvider, sessionProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    injectStore(instance, storeProvider.get());
    injectSession(instance, sessionProvider.get());
    injectSessionController(instance, sessionControllerProvider.get());
  }

  public static void injectStore(SettingsActivity instance, Store store) {
    instance.store = store;
  }

  public static void injectSession(SettingsActivity instance, Session session) {
    instance.session = session;
  }

  public static void injectSessionController(SettingsActivity instance,
      SessionController sessionController) {
    instance.sessionController = sessionController;
  }
}
