/*
 * Fills UserNtfsActivity's presenter field: injectMembers takes a presenter from the provider and
 * passes it to injectPresenter, which assigns the package-private field directly. The field stays
 * null until this runs, so the activity must be injected before it uses the presenter.
 */
package ru.fenrivex.physical.ui.main.settings.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserNtfsActivity_MembersInjector implements MembersInjector<UserNtfsActivity> {
  private final Provider<UserNtfsPresenter> presenterProvider;

  public UserNtfsActivity_MembersInjector(Provider<UserNtfsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserNtfsActivity> create(
      Provider<UserNtfsPresenter> presenterProvider) {
    return new UserNtfsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserNtfsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(UserNtfsActivity instance, UserNtfsPresenter presenter) {
    instance.presenter = presenter;
  }
}
