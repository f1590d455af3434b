/*
 * Builds PasswordRecoveryPresenter instances for injection. get() pulls an IsFrontApi from its
 * provider on each call and passes it to newInstance, which calls the presenter's constructor, so
 * each get() creates a new presenter.
 */
package ru.fenrivex.physical.ui.info.recovery;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;

@SuppressWarnings("WeakerAccess")
public final class PasswordRecoveryPresenter_Factory
    implements Factory<PasswordRecoveryPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  public PasswordRecoveryPresenter_Factory(Provider<IsFrontApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PasswordRecoveryPresenter get() {
    return newInstance(apiProvider.get());
  }

  /**
   * Only wraps the given provider; no API is requested until get() is called.
   */
  public static PasswordRecoveryPresenter_Factory create(Provider<IsFrontApi> apiProvider) {
    return new PasswordRecoveryPresenter_Factory(apiProvider);
  }

  /** Proxies {@link PasswordRecoveryPresenter#PasswordRecoveryPresenter(IsFrontApi)}. */
  public static PasswordRecoveryPresenter newInstance(IsFrontApi api) {
    return new PasswordRecoveryPresenter(api);
  }
}
