/*
 * Fills the injected session and config fields of PersonalManagerActivity with values from two
 * providers.
 */
package ru.fenrivex.physical.ui.main.manager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;

public final class PersonalManagerActivity_MembersInjector implements MembersInjector<PersonalManagerActivity> {
  private final Provider<Session> sessionProvider;

  private final Provider<Config> configProvider;

  public PersonalManagerActivity_MembersInjector(Provider<Session> sessionProvider,
      Provider<Config> configProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<PersonalManagerActivity> create(Provider<Session> sessionProvider,
      Provider<Config> configProvider) {
    return new PersonalManagerActivity_MembersInjector(sessionProvider, configProvider);
  }

  @Override
  public void injectMembers(PersonalManagerActivity instance) {
    // Each call asks both providers again, so whether an instance gets the same or a fresh object
    // depends on the providers' scope.
    injectSession(instance, sessionProvider.get());
    injectConfig(instance, configProvider.get());
  }

  public static void injectSession(PersonalManagerActivity instance, Session session) {
    instance.session = session;
  }

  public static void injectConfig(PersonalManagerActivity instance, Config config) {
    instance.config = config;
  }
}
