package ru.fenrivex.physical.ui.ntfs.list;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.ui.ntfs.NotificationsDbHelper;

/**
 * Builds a new presenter on every get call, with fresh values from each provider.
 */
public final class NtfsViewPresenter_Factory implements Factory<NtfsViewPresenter> {
  private final Provider<NotificationsDbHelper> dbHelperProvider;

  public NtfsViewPresenter_Factory(
      Provider<NotificationsDbHelper> dbHelperProvider) {
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public NtfsViewPresenter get() {
    return newInstance(dbHelperProvider.get());
  }

  public static NtfsViewPresenter_Factory create(
      Provider<NotificationsDbHelper> dbHelperProvider) {
    return new NtfsViewPresenter_Factory(dbHelperProvider);
  }

  public static NtfsViewPresenter newInstance(NotificationsDbHelper dbHelper) {
    return new NtfsViewPresenter(dbHelper);
  }
}
