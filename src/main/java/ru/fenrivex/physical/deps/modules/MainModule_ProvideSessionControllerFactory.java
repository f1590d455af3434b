/*
 * Produces a SessionController by combining an IsFrontApi, a Session and a LocalBroadcastManager
 * in MainModule.provideSessionController. Each input comes from a provider and is read on every
 * get(). The Session input is the same type that MainModule_ProvideSessionFactory produces. The
 * static create and provideSessionController methods give a component a way to build the factory,
 * or call the module directly.
 */
package ru.fenrivex.physical.deps.modules;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.cytanex.api.IsFrontApi;

public final class MainModule_ProvideSessionControllerFactory implements Factory<SessionController> {
  private final MainModule module;

  /**
   * Typed as IsFrontApi, unlike the JsonApi used by several other factories in this package.
   */
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  /**
   * Read on every get(). This factory stores no LocalBroadcastManager of its own.
   */
  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  public MainModule_ProvideSessionControllerFactory(
      MainModule module,
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
  }

  @Override
  public SessionController get() {
    // The providers run in the order IsFrontApi, Session, then LocalBroadcastManager. A failure in
    // the Session provider means the LocalBroadcastManager provider is never called.
    return provideSessionController(
        module, apiProvider.get(), sessionProvider.get(), localBroadcastManagerProvider.get());
  }

  public static MainModule_ProvideSessionControllerFactory create(
      MainModule module,
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    return new MainModule_ProvideSessionControllerFactory(
        module, apiProvider, sessionProvider, localBroadcastManagerProvider);
  }

  public static SessionController provideSessionController(
      MainModule instance,
      IsFrontApi api,
      Session session,
      LocalBroadcastManager localBroadcastManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionController(api, session, localBroadcastManager));
  }
}
