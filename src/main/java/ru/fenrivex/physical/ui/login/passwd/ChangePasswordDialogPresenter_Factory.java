/*
 * Supplies ChangePasswordDialogPresenter instances to Dagger: get pulls an IsFrontApi from the
 * provider on every call and hands it to newInstance, so each call builds a new presenter. create
 * only wraps the provider.
 */
package ru.fenrivex.physical.ui.login.passwd;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;

public final class ChangePasswordDialogPresenter_Factory implements Factory<ChangePasswordDialogPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  public ChangePasswordDialogPresenter_Factory(Provider<IsFrontApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ChangePasswordDialogPresenter get() {
    return newInstance(apiProvider.get());
  }

  public static ChangePasswordDialogPresenter_Factory create(Provider<IsFrontApi> apiProvider) {
    return new ChangePasswordDialogPresenter_Factory(apiProvider);
  }

  public static ChangePasswordDialogPresenter newInstance(IsFrontApi api) {
    return new ChangePasswordDialogPresenter(api);
  }
}
