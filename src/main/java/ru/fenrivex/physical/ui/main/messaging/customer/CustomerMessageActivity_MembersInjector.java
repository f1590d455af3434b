/*
 * Fills the injected fields of a CustomerMessageActivity. The session and config come first,
 * through the base message activity's injector helpers, and the presenter is set last.
 * injectMembers draws one value from each provider per call, while create and the constructor only
 * store the providers.
 */
package ru.fenrivex.physical.ui.main.messaging.customer;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.messaging.AbstractMessageActivity_MembersInjector;

public final class CustomerMessageActivity_MembersInjector implements MembersInjector<CustomerMessageActivity> {
  private final Provider<Session> sessionProvider;
  private final Provider<Config> configProvider;
  private final Provider<CustomerMessageActivityPresenter> presenterProvider;

  public CustomerMessageActivity_MembersInjector(
      Provider<Session> sessionProvider,
      Provider<Config> configProvider,
      Provider<CustomerMessageActivityPresenter> presenterProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CustomerMessageActivity> create(
      Provider<Session> sessionProvider,
      Provider<Config> configProvider,
      Provider<CustomerMessageActivityPresenter> presenterProvider) {
    return new CustomerMessageActivity_MembersInjector(sessionProvider, configProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CustomerMessageActivity instance) {
    // These two fields are set through AbstractMessageActivity_MembersInjector's static helpers
    // rather than written directly here.
    AbstractMessageActivity_MembersInjector.injectSession(instance, sessionProvider.get());
    AbstractMessageActivity_MembersInjector.injectConfig(instance, configProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CustomerMessageActivity instance,
      CustomerMessageActivityPresenter presenter) {
    // This plain field write works only because the activity's presenter field is not private and
    // this class shares its package.
    instance.presenter = presenter;
  }
}
