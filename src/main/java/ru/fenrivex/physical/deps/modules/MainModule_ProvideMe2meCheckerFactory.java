/*
 * Turns MainModule.provideMe2meChecker into a Dagger Factory for Me2meChecker. Each get() takes a
 * JsonApi and a Session from the stored providers and passes them to the module method. The static
 * create and provideMe2meChecker methods let a component build the factory, or call the module
 * directly with values it already holds.
 */
package ru.fenrivex.physical.deps.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.Me2meChecker;
import ru.cytanex.apijson.JsonApi;

public final class MainModule_ProvideMe2meCheckerFactory implements Factory<Me2meChecker> {
  private final MainModule module;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  public MainModule_ProvideMe2meCheckerFactory(
      MainModule module, Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider) {
    this.module = module;
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Me2meChecker get() {
    // The providers are read on every call and never in the constructor, so the factory can be
    // built before its providers can supply values.
    return provideMe2meChecker(module, jsonApiProvider.get(), sessionProvider.get());
  }

  public static MainModule_ProvideMe2meCheckerFactory create(
      MainModule module, Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider) {
    return new MainModule_ProvideMe2meCheckerFactory(module, jsonApiProvider, sessionProvider);
  }

  public static Me2meChecker provideMe2meChecker(MainModule instance, JsonApi jsonApi, Session session) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never hands out a null Me2meChecker.
    return Preconditions.checkNotNullFromProvides(instance.provideMe2meChecker(jsonApi, session));
  }
}
