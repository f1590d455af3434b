package ru.fenrivex.physical.ui.main.messaging.bank;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.messaging.AbstractMessageActivity_MembersInjector;

/**
 * Fills the injected fields of the activity, including the session and config declared on the
 * parent class.
 */
public final class BankMessageActivity_MembersInjector implements MembersInjector<BankMessageActivity> {
  private final Provider<Session> sessionProvider;
  private final Provider<Config> configProvider;
  private final Provider<BankMessageActivityPresenter> presenterProvider;

  public BankMessageActivity_MembersInjector(
      Provider<Session> sessionProvider,
      Provider<Config> configProvider,
      Provider<BankMessageActivityPresenter> presenterProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BankMessageActivity> create(
      Provider<Session> sessionProvider,
      Provider<Config> configProvider,
      Provider<BankMessageActivityPresenter> presenterProvider) {
    return new BankMessageActivity_MembersInjector(sessionProvider, configProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BankMessageActivity instance) {
    // Parent fields first, then this class's presenter.
    AbstractMessageActivity_MembersInjector.injectSession(instance, sessionProvider.get());
    AbstractMessageActivity_MembersInjector.injectConfig(instance, configProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BankMessageActivity instance,
      BankMessageActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
