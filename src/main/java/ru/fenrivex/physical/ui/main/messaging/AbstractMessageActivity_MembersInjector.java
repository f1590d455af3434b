/*
 * Fills the injected session and config fields of AbstractMessageActivity, or of a subclass passed
 * as one, with values from two providers.
 */
package ru.fenrivex.physical.ui.main.messaging;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;

public final class AbstractMessageActivity_MembersInjector implements MembersInjector<AbstractMessageActivity> {
  private final Provider<Session> sessionProvider;

  private final Provider<Config> configProvider;

  public AbstractMessageActivity_MembersInjector(Provider<Session> sessionProvider,
      Provider<Config> configProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<AbstractMessageActivity> create(
      Provider<Session> sessionProvider, Provider<Config> configProvider) {
    return new AbstractMessageActivity_MembersInjector(sessionProvider, configProvider);
  }

  @Override
  public void injectMembers(AbstractMessageActivity instance) {
    // Both providers are queried on each call, so instance sharing depends on how the providers
    // are scoped.
    injectSession(instance, sessionProvider.get());
    injectConfig(instance, configProvider.get());
  }

  public static void injectSession(AbstractMessageActivity instance, Session session) {
    instance.session = session;
  }

  public static void injectConfig(AbstractMessageActivity instance, Config config) {
    instance.config = config;
  }
}
