package ru.fenrivex.physical.ui.main.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.AppDriver;
import ru.fenrivex.physical.AppTest;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.google.gcm.PmGcmListenerService;
import ru.fenrivex.physical.ui.main.ProductsJobsTest;
import ru.fenrivex.physical.ui.main.settings.notifications.settings.PushSettingsActivity;
import ru.fenrivex.physical.ui.ntfs.list.NtfsListActivity;
import ru.fenrivex.physical.ui.ntfs.register.NtfsRegistrationActivity;
import standin.bank.StandInBank;
import standin.device.AndroidKeyStoreProvider;
import standin.device.ShadowGoogleApiAvailability;

/** Push on a device with Play services and a key store (stubs/device): switching off, registering, a pushed message. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp", shadows = ShadowGoogleApiAvailability.class)
public class PushJobsTest {

    /**
     * The bank the app talks to for the current test. The no-phone test reassigns it, so tearDown
     * closes whichever bank the field holds by then.
     */
    private StandInBank bank;

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreProvider.install();
        bank = AppDriver.startBank();
    }

    @After
    public void tearDown() throws Exception {
        bank.close();
    }

    /** On a phone with Play services the app registers itself for push at first login, 7 s after the push server confirms. */
    private static void registeredAtLogin() {
        // Polls the app's store until push is on. Tests that expect the "on" state call this
        // first, so they do not read the screen before registration at login has finished.
        AppDriver.waitFor("push registration at login", () -> App.core().getStore().isPushServiceEnabled());
    }

    @Test
    public void pushSwitchedOffThenRegisteredAgainFromSettings() {
        SettingsActivity settings = SettingsJobsTest.settings(bank);
        // The push screen below is expected to read "on", which holds only once the registration
        // at login has completed.
        registeredAtLogin();
        AppDriver.clickText(settings.findViewById(R.id.list), settings.getString(R.string.settings_push));
        PushSettingsActivity push = AppDriver.next(PushSettingsActivity.class);
        View state = push.findViewById(R.id.text_push_state);
        SettingsJobsTest.shows(state, push.getString(R.string.push_settings_state_on));
        push.findViewById(R.id.btn_push_toggle).performClick();
        // Turning push off is confirmed both by a toast and by the state text switching to "off".
        assertEquals(push.getString(R.string.push_settings_disabled), SettingsJobsTest.toast());
        SettingsJobsTest.shows(state, push.getString(R.string.push_settings_state_off));

        // Registration: register, challenge and confirm at the push server, then the app's 7 s wait.
        ShadowToast.reset();
        // The toasts were reset just above, so the toast checked after registration can only come
        // from this second click.
        push.findViewById(R.id.btn_push_toggle).performClick();
        NtfsRegistrationActivity reg = AppDriver.next(NtfsRegistrationActivity.class);
        AppDriver.waitFor("registration", reg::isFinishing);
        assertEquals(reg.getString(R.string.ntfs_registration_completed), SettingsJobsTest.toast());
        // Robolectric does not hand an activity's result back to its caller by itself. This passes
        // the registration activity's result code to the push screen, which then has to show "on"
        // again.
        Shadows.shadowOf(push).receiveResult(reg.getIntent(), Shadows.shadowOf(reg).getResultCode(), null);
        SettingsJobsTest.shows(state, push.getString(R.string.push_settings_state_on));
    }

    @Test
    public void registrationWithoutAPhoneEndsWithItsMessage() throws Exception {
        // The bank is rebuilt with the "phone" field removed from the first seeded user, and the
        // new bank replaces the field.
        bank = ProductsJobsTest.bankWith(bank, seed -> seed.getAsJsonArray("users").get(0).getAsJsonObject().remove("phone"));
        SettingsActivity settings = SettingsJobsTest.settings(bank);
        AppDriver.clickText(settings.findViewById(R.id.list), settings.getString(R.string.settings_push));
        PushSettingsActivity push = AppDriver.next(PushSettingsActivity.class);
        // No registration at login is awaited here, and the screen is expected to open in the
        // "off" state.
        SettingsJobsTest.shows(push.findViewById(R.id.text_push_state), push.getString(R.string.push_settings_state_off));
        push.findViewById(R.id.btn_push_toggle).performClick();
        NtfsRegistrationActivity reg = AppDriver.next(NtfsRegistrationActivity.class);
        AppDriver.waitFor("registration ends", reg::isFinishing);
        assertEquals(reg.getString(R.string.ntfs_register_no_phones), SettingsJobsTest.toast());
        // Without a phone, registration finishes cancelled and leaves the no-phones message as its
        // toast.
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(reg).getResultCode());
    }

    @Test
    public void pushedMessageIsShownAndOpensTheInbox() throws Exception {
        AppTest.login(bank);
        registeredAtLogin();
        assertTrue(bank.pushNotice(AppTest.LOGIN, "Зачисление", "На карту поступило 1 000.00 RUB"));
        // FCM wakes the app: the message itself is fetched from the push server.
        Robolectric.buildService(PmGcmListenerService.class, new Intent("com.google.firebase.MESSAGING_EVENT"))
                .create().startCommand(0, 1);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The lambda yields null until the manager holds a notification, and the value waitFor
        // returns is used as that first notification.
        Notification n = AppDriver.waitFor("notification", () -> {
            List<Notification> all = Shadows.shadowOf(manager).getAllNotifications();
            return all.isEmpty() ? null : all.get(0);
        });
        assertEquals("Зачисление", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertNotNull("a notification needs its channel", manager.getNotificationChannel(n.getChannelId()));

        // Sending the content intent stands for tapping the notification, and the next activity
        // started must be the inbox list showing the pushed title.
        n.contentIntent.send();
        NtfsListActivity inbox = AppDriver.next(NtfsListActivity.class);
        SettingsJobsTest.shows(inbox, "Зачисление");
    }
}
