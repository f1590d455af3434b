package ru.fenrivex.physical.ui.ntfs.list;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.ui.ntfs.NotificationsDbHelper;

/**
 * Builds a new presenter on every get call, with fresh values from each provider.
 */
public final class NtfsListPresenter_Factory implements Factory<NtfsListPresenter> {
  private final Provider<NotificationsDbHelper> dbHelperProvider;

  public NtfsListPresenter_Factory(
      Provider<NotificationsDbHelper> dbHelperProvider) {
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public NtfsListPresenter get() {
    return newInstance(dbHelperProvider.get());
  }

  public static NtfsListPresenter_Factory create(
      Provider<NotificationsDbHelper> dbHelperProvider) {
    return new NtfsListPresenter_Factory(dbHelperProvider);
  }

  public static NtfsListPresenter newInstance(NotificationsDbHelper dbHelper) {
    return new NtfsListPresenter(dbHelper);
  }
}
