/*
 * Dagger members injector that fills the activity's presenter field. injectMembers takes one value
 * from the provider and assigns it directly, so the field must stay non-private. Whether each call
 * gets a new presenter depends on how the provider is scoped.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GisgmpRequestListActivity_MembersInjector implements MembersInjector<GisgmpRequestListActivity> {
  private final Provider<GisgmpRequestListPresenter> presenterProvider;

  public GisgmpRequestListActivity_MembersInjector(
      Provider<GisgmpRequestListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GisgmpRequestListActivity> create(
      Provider<GisgmpRequestListPresenter> presenterProvider) {
    return new GisgmpRequestListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GisgmpRequestListActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GisgmpRequestListActivity instance,
      GisgmpRequestListPresenter presenter) {
    instance.presenter = presenter;
  }
}
