/*
 * Fills the injected presenter field of InviteFriendDialog. injectMembers takes one presenter per
 * call from the provider and assigns it through injectPresenter. That method writes the
 * package-private field directly, which ties this injector to the dialog's package.
 */
package ru.fenrivex.physical.ui.common.invite;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteFriendDialog_MembersInjector
    implements MembersInjector<InviteFriendDialog> {
  private final Provider<InviteFriendDialogPresenter> presenterProvider;

  public InviteFriendDialog_MembersInjector(
      Provider<InviteFriendDialogPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(InviteFriendDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<InviteFriendDialog> create(
      Provider<InviteFriendDialogPresenter> presenterProvider) {
    return new InviteFriendDialog_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(
      InviteFriendDialog instance, InviteFriendDialogPresenter presenter) {
    // Runs before presenter.attach in the dialog's constructor, which would otherwise hit a null
    // field.
    instance.presenter = presenter;
  }
}
