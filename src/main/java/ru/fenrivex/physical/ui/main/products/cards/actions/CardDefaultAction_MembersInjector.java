/*
 * Dagger member injector for CardDefaultAction. It keeps one provider per injected field.
 * injectMembers pulls a JsonApi, a Session and a SessionController from them and writes each into
 * the action's package-visible field. Each static inject method sets one field and can also be
 * called on its own.
 */
package ru.fenrivex.physical.ui.main.products.cards.actions;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.cytanex.apijson.JsonApi;

/**
 * Sets the injected JSON api, session and session controller fields on a CardDefaultAction.
 */
public final class CardDefaultAction_MembersInjector implements MembersInjector<CardDefaultAction> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SessionController> sessionControllerProvider;

  /**
   * The constructor only stores the three providers; nothing is fetched from them until
   * injectMembers runs.
   */
  public CardDefaultAction_MembersInjector(Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider, Provider<SessionController> sessionControllerProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<CardDefaultAction> create(Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider, Provider<SessionController> sessionControllerProvider) {
    // create is a static factory that passes the same three providers to the constructor
    // unchanged.
    return new CardDefaultAction_MembersInjector(jsonApiProvider, sessionProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(CardDefaultAction instance) {
    // The fields are set in declaration order, with a fresh get on every call. An action
    // constructed later receives whatever the providers hand out at that moment.
    injectJsonApi(instance, jsonApiProvider.get());
    injectSession(instance, sessionProvider.get());
    injectSessionController(instance, sessionControllerProvider.get());
  }

  public static void injectJsonApi(CardDefaultAction instance, JsonApi jsonApi) {
    instance.jsonApi = jsonApi;
  }

  public static void injectSession(CardDefaultAction instance, Session session) {
    instance.session = session;
  }

  public static void injectSessionController(CardDefaultAction instance,
      SessionController sessionController) {
    instance.sessionController = sessionController;
  }
}
