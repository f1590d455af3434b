/*
 * Dagger member injector for CardRemoveAction. It holds a provider for each injected field.
 * injectMembers takes an IsFrontApi, a Session and a SessionController from them and writes each
 * into the action's package-visible field. The static inject methods each set a single field and
 * can also be called separately.
 */
package ru.fenrivex.physical.ui.main.products.cards.actions;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.cytanex.api.IsFrontApi;

/**
 * Sets the injected api, session and session controller fields on a CardRemoveAction.
 */
public final class CardRemoveAction_MembersInjector implements MembersInjector<CardRemoveAction> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SessionController> sessionControllerProvider;

  /**
   * Only the providers are stored here; nothing is fetched from them until injectMembers is
   * called.
   */
  public CardRemoveAction_MembersInjector(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<SessionController> sessionControllerProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<CardRemoveAction> create(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<SessionController> sessionControllerProvider) {
    // create is a static factory that passes the three providers to the constructor unchanged.
    return new CardRemoveAction_MembersInjector(apiProvider, sessionProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(CardRemoveAction instance) {
    // The fields are set in declaration order, and every call asks each provider again. Whether
    // actions share the same instances is decided by the providers' bindings.
    injectApi(instance, apiProvider.get());
    injectSession(instance, sessionProvider.get());
    injectSessionController(instance, sessionControllerProvider.get());
  }

  public static void injectApi(CardRemoveAction instance, IsFrontApi api) {
    instance.api = api;
  }

  public static void injectSession(CardRemoveAction instance, Session session) {
    instance.session = session;
  }

  public static void injectSessionController(CardRemoveAction instance,
      SessionController sessionController) {
    instance.sessionController = sessionController;
  }
}
