/*
 * Injects the presenter into a NtfsViewActivity for Dagger. injectMembers asks the provider for a
 * presenter on each call and passes it to the static injectPresenter, which assigns the field.
 */
package ru.fenrivex.physical.ui.ntfs.list;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field directly, so that field must stay non-private.
 */
public final class NtfsViewActivity_MembersInjector implements MembersInjector<NtfsViewActivity> {
  private final Provider<NtfsViewPresenter> presenterProvider;

  public NtfsViewActivity_MembersInjector(Provider<NtfsViewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NtfsViewActivity> create(Provider<NtfsViewPresenter> presenterProvider) {
    return new NtfsViewActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NtfsViewActivity instance) {
    // There is one provider call per injection, so any sharing of presenters comes only from the
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NtfsViewActivity instance, NtfsViewPresenter presenter) {
    instance.presenter = presenter;
  }
}
