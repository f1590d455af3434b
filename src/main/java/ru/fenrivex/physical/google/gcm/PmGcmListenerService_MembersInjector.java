/*
 * Assigns PmGcmListenerService's five injected fields from their providers. injectMembers fetches
 * one value from each provider per call and writes it straight into the field, which requires
 * those fields to be visible within the package. The static inject methods each do a single
 * assignment and can be used on their own.
 */
package ru.fenrivex.physical.google.gcm;

import androidx.core.app.NotificationManagerCompat;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.ui.ntfs.NotificationsDbHelper;
import ru.fenrivex.physical.ui.ntfs.register.NtfsStore;
import ru.weldavel.push.PushApiClient;

public final class PmGcmListenerService_MembersInjector implements MembersInjector<PmGcmListenerService> {
  /**
   * One provider per injected field; nothing is fetched until injectMembers runs.
   */
  private final Provider<PushApiClient> pushApiClientProvider;

  private final Provider<NotificationsDbHelper> dbHelperProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<NtfsStore> storeProvider;

  private final Provider<AuthCodeManager> authCodeManagerProvider;

  public PmGcmListenerService_MembersInjector(
      Provider<PushApiClient> pushApiClientProvider,
      Provider<NotificationsDbHelper> dbHelperProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<NtfsStore> storeProvider,
      Provider<AuthCodeManager> authCodeManagerProvider) {
    this.pushApiClientProvider = pushApiClientProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.storeProvider = storeProvider;
    this.authCodeManagerProvider = authCodeManagerProvider;
  }

  /**
   * Static factory, equivalent to calling the constructor with the same five providers.
   */
  public static MembersInjector<PmGcmListenerService> create(
      Provider<PushApiClient> pushApiClientProvider,
      Provider<NotificationsDbHelper> dbHelperProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<NtfsStore> storeProvider,
      Provider<AuthCodeManager> authCodeManagerProvider) {
    return new PmGcmListenerService_MembersInjector(
        pushApiClientProvider,
        dbHelperProvider,
        notificationManagerProvider,
        storeProvider,
        authCodeManagerProvider);
  }

  @Override
  public void injectMembers(PmGcmListenerService instance) {
    // Providers are asked in this fixed order, each exactly once per call; a provider that returns
    // a new object per get gives every injected service its own instance.
    injectPushApiClient(instance, pushApiClientProvider.get());
    injectDbHelper(instance, dbHelperProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectStore(instance, storeProvider.get());
    injectAuthCodeManager(instance, authCodeManagerProvider.get());
  }

  public static void injectPushApiClient(PmGcmListenerService instance, PushApiClient pushApiClient) {
    // Plain field write with no null check; whatever value the provider returned lands in the
    // field as is.
    instance.pushApiClient = pushApiClient;
  }

  public static void injectDbHelper(PmGcmListenerService instance, NotificationsDbHelper dbHelper) {
    instance.dbHelper = dbHelper;
  }

  public static void injectNotificationManager(PmGcmListenerService instance,
      NotificationManagerCompat notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectStore(PmGcmListenerService instance, NtfsStore store) {
    instance.store = store;
  }

  public static void injectAuthCodeManager(PmGcmListenerService instance,
      AuthCodeManager authCodeManager) {
    instance.authCodeManager = authCodeManager;
  }
}
