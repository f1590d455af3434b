package ru.fenrivex.physical.ui.main.payments.docs.sign;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;

public final class DefaultDocumentSignPresenter_Factory implements Factory<DefaultDocumentSignPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<AuthCodeManager> authCodeManagerProvider;

  private final Provider<Store> storeProvider;

  public DefaultDocumentSignPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<AuthCodeManager> authCodeManagerProvider,
      Provider<Store> storeProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.authCodeManagerProvider = authCodeManagerProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public DefaultDocumentSignPresenter get() {
    return newInstance(apiProvider.get(), sessionProvider.get(), authCodeManagerProvider.get(), storeProvider.get());
  }

  public static DefaultDocumentSignPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<AuthCodeManager> authCodeManagerProvider,
      Provider<Store> storeProvider) {
    return new DefaultDocumentSignPresenter_Factory(apiProvider, sessionProvider, authCodeManagerProvider, storeProvider);
  }

  public static DefaultDocumentSignPresenter newInstance(IsFrontApi api, Session session,
      AuthCodeManager authCodeManager, Store store) {
    return new DefaultDocumentSignPresenter(api, session, authCodeManager, store);
  }
}
