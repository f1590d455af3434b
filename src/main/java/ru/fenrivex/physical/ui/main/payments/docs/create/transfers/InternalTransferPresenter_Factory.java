/*
 * Dagger factory for InternalTransferPresenter. It stores providers for the api, session and bank
 * parameters, and each get() pulls one value from each provider and builds a new presenter through
 * newInstance.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;

public final class InternalTransferPresenter_Factory implements Factory<InternalTransferPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  public InternalTransferPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<IsFrontParams> isFrontParamsProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public InternalTransferPresenter get() {
    // A new presenter is constructed on every call, and this class never caches one.
    return newInstance(apiProvider.get(), sessionProvider.get(), isFrontParamsProvider.get());
  }

  public static InternalTransferPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<IsFrontParams> isFrontParamsProvider) {
    return new InternalTransferPresenter_Factory(apiProvider, sessionProvider, isFrontParamsProvider);
  }

  /**
   * The static constructor route used by get(). It can also be called directly when the three
   * dependencies are already at hand.
   */
  public static InternalTransferPresenter newInstance(IsFrontApi api, Session session,
      IsFrontParams isFrontParams) {
    return new InternalTransferPresenter(api, session, isFrontParams);
  }
}
