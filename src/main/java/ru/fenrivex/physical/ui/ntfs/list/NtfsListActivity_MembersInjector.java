/*
 * Injects the presenter into a NtfsListActivity for Dagger. injectMembers asks the provider for a
 * presenter on each call and passes it to the static injectPresenter, which assigns the field.
 */
package ru.fenrivex.physical.ui.ntfs.list;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field directly, so that field must stay non-private.
 */
public final class NtfsListActivity_MembersInjector implements MembersInjector<NtfsListActivity> {
  private final Provider<NtfsListPresenter> presenterProvider;

  public NtfsListActivity_MembersInjector(Provider<NtfsListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NtfsListActivity> create(Provider<NtfsListPresenter> presenterProvider) {
    return new NtfsListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NtfsListActivity instance) {
    // There is one provider call per injection, so any sharing of presenters comes only from the
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NtfsListActivity instance, NtfsListPresenter presenter) {
    instance.presenter = presenter;
  }
}
