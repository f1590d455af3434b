package ru.fenrivex.physical.ui.main.payments.docs.sign;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class DefaultJsonSignPresenter_Factory implements Factory<DefaultJsonSignPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<AuthCodeManager> authCodeManagerProvider;

  private final Provider<Store> storeProvider;

  public DefaultJsonSignPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider, Provider<AuthCodeManager> authCodeManagerProvider,
      Provider<Store> storeProvider) {
    this.apiProvider = apiProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
    this.authCodeManagerProvider = authCodeManagerProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public DefaultJsonSignPresenter get() {
    return newInstance(apiProvider.get(), jsonApiProvider.get(), sessionProvider.get(), authCodeManagerProvider.get(), storeProvider.get());
  }

  public static DefaultJsonSignPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider, Provider<AuthCodeManager> authCodeManagerProvider,
      Provider<Store> storeProvider) {
    return new DefaultJsonSignPresenter_Factory(apiProvider, jsonApiProvider, sessionProvider, authCodeManagerProvider, storeProvider);
  }

  public static DefaultJsonSignPresenter newInstance(IsFrontApi api, JsonApi jsonApi, Session session,
      AuthCodeManager authCodeManager, Store store) {
    return new DefaultJsonSignPresenter(api, jsonApi, session, authCodeManager, store);
  }
}
