/*
 * Dagger factory for InviteFriendDialogPresenter. get() resolves the API provider on each call and
 * passes the result to newInstance, which calls the constructor. create() only wraps the provider.
 */
package ru.fenrivex.physical.ui.common.invite;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;

public final class InviteFriendDialogPresenter_Factory
    implements Factory<InviteFriendDialogPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  public InviteFriendDialogPresenter_Factory(Provider<IsFrontApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public InviteFriendDialogPresenter get() {
    return newInstance(apiProvider.get());
  }

  public static InviteFriendDialogPresenter_Factory create(
      Provider<IsFrontApi> apiProvider) {
    return new InviteFriendDialogPresenter_Factory(apiProvider);
  }

  public static InviteFriendDialogPresenter newInstance(IsFrontApi api) {
    return new InviteFriendDialogPresenter(api);
  }
}
