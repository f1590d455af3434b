/*
 * Creates InternalTransferPresenterLegacy for Dagger from three providers. get() reads each
 * provider anew and forwards the values to newInstance, so whether the api, session and parameters
 * are shared follows their bindings rather than this class.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;

public final class InternalTransferPresenterLegacy_Factory implements Factory<InternalTransferPresenterLegacy> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  public InternalTransferPresenterLegacy_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<IsFrontParams> isFrontParamsProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public InternalTransferPresenterLegacy get() {
    // Resolution happens on each call, so the factory itself holds only providers and no
    // dependency values.
    return newInstance(apiProvider.get(), sessionProvider.get(), isFrontParamsProvider.get());
  }

  public static InternalTransferPresenterLegacy_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<IsFrontParams> isFrontParamsProvider) {
    return new InternalTransferPresenterLegacy_Factory(apiProvider, sessionProvider, isFrontParamsProvider);
  }

  /**
   * Lets callers build the presenter from resolved dependencies without a factory, in the
   * constructor's argument order.
   */
  public static InternalTransferPresenterLegacy newInstance(IsFrontApi api, Session session,
      IsFrontParams isFrontParams) {
    return new InternalTransferPresenterLegacy(api, session, isFrontParams);
  }
}
