package ru.fenrivex.physical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.nagnews.NagReaderActivity;
import ru.fenrivex.physical.ui.splash.SplashActivity;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmProgressDialog;
import standin.bank.StandInBank;

/** The app as one: PhysicalApp from the manifest, its Dagger graph and screens, against the stand-in bank. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class AppTest {

    /**
     * The credentials must match the seed user that the bank accepts and sends SMS codes for.
     */
    public static final String LOGIN = "ivanov";
    static final String PASSWORD = "Bank2024!";

    private StandInBank bank;

    @Before
    public void setUp() throws Exception {
        // The bank must be running, with its address published, before the splash is launched.
        bank = AppDriver.startBank();
    }

    @After
    public void tearDown() throws Exception {
        bank.close();
    }

    /** Splash, then the info hub with its login tab. */
    public static InfoActivity start() {
        SplashActivity splash = AppDriver.launch(SplashActivity.class, null);
        Application app = RuntimeEnvironment.getApplication();
        // The splash either asks for a permission or goes straight on to the next screen, so the
        // wait ends on whichever happens first.
        AppDriver.waitFor("splash", () -> Shadows.shadowOf(splash).getLastRequestedPermission() != null
                || Shadows.shadowOf(app).peekNextStartedActivity() != null);
        ShadowActivity.PermissionsRequest ask = Shadows.shadowOf(splash).getLastRequestedPermission();
        if (ask != null) {
            // With a push service on the device the splash asks to post notifications: the user allows it.
            Shadows.shadowOf(app).grantPermissions(ask.requestedPermissions);
            // The grant is recorded and then delivered as the system's result, which lets the
            // splash continue.
            splash.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        // next takes the InfoActivity start from the application's list, skipping any other starts
        // on the way.
        InfoActivity info = AppDriver.next(InfoActivity.class);
        // The login tab's views appear after the hub builds its content, not at once.
        AppDriver.waitFor("login tab", () -> info.findViewById(R.id.btn_login) != null);
        return info;
    }

    /**
     * setCurrentValue fills the fields directly, without simulated typing, before the button
     * submits them.
     */
    public static void enterCredentials(InfoActivity info, String login, String password) {
        ((PmEditField) info.findViewById(R.id.field_username)).setCurrentValue(login);
        ((PmEditField) info.findViewById(R.id.field_password)).setCurrentValue(password);
        info.findViewById(R.id.btn_login).performClick();
    }

    /** Logs in with the password and the SMS code the bank sent, through to the main screen. */
    public static MainActivity login(StandInBank bank) {
        InfoActivity info = start();
        enterCredentials(info, LOGIN, PASSWORD);
        // Only a dialog that is showing and has a code field counts, so an earlier dialog that is
        // still the latest one is passed over.
        Dialog codeDialog = AppDriver.waitFor("SMS code dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.field_code) != null ? d : null;
        });
        // lastSms stays null until the bank sends the code, so waitFor keeps polling until it
        // does.
        String code = AppDriver.waitFor("SMS", () -> bank.lastSms(LOGIN));
        ((PmEditField) codeDialog.findViewById(R.id.field_code)).setCurrentValue(code);
        codeDialog.findViewById(R.id.btn_proceed).performClick();
        // Robolectric logs every start in its for-result list too (the splash's start of this screen among them):
        // take only the screen login itself starts, the main screen or the news reader.
        Intent next = AppDriver.waitFor("screen after login", () -> {
            // Drains the hub's started intents and keeps the first one for the main screen or the
            // news reader.
            Intent i;
            while ((i = Shadows.shadowOf(info).getNextStartedActivity()) != null) {
                String name = i.getComponent() == null ? "" : i.getComponent().getClassName();
                if (name.equals(MainActivity.class.getName()) || name.equals(NagReaderActivity.class.getName())) return i;
            }
            return null;
        });
        if (next.getComponent().getClassName().equals(NagReaderActivity.class.getName())) {
            // Unread news is shown first; closing it goes on to the main screen.
            Shadows.shadowOf(info).receiveResult(next, Activity.RESULT_CANCELED, null);
            // Cancelling the reader sends the hub its result, and the hub then starts the main
            // screen.
            next = AppDriver.waitFor("main screen", () -> Shadows.shadowOf(info).getNextStartedActivity());
        }
        MainActivity main = AppDriver.launch(MainActivity.class, next);
        // The main screen shows progress until the bank answers its start-up check, then may show an offer: a run goes
        // on once it has answered, so that no later wait for a dialog takes a late offer for its own.
        AppDriver.waitFor("start-up check", () -> !(ShadowDialog.getLatestDialog() instanceof PmProgressDialog)
                || !ShadowDialog.getLatestDialog().isShowing());
        // The start-up check wait also ends when no dialog exists, because instanceof is false for
        // null.
        return main;
    }

    @Test
    public void startOpensInfoHub() {
        InfoActivity info = start();
        String text = AppDriver.screenText(info);
        assertTrue(text, text.contains(info.getString(R.string.login_button)));
    }

    @Test
    public void loginByPasswordAndCodeShowsProducts() {
        MainActivity main = login(bank);
        // The seed user's cards (the current account's balance is theirs), deposit and loan.
        String text = AppDriver.waitFor("products", () -> {
            // Products load asynchronously, so the screen is read again until both names appear;
            // the text that matched is returned.
            String t = AppDriver.screenText(main);
            return t.contains("Мир Классическая") && t.contains("Надёжный") ? t : null;
        });
        // Amounts are shown with space thousands separators, two decimals and the currency code.
        assertTrue(text, text.contains("152 340.50 RUB"));
        assertTrue(text, text.contains("Мир Классическая"));
        assertTrue(text, text.contains("321 500.00 RUB"));
    }

    @Test
    public void wrongPasswordShowsBanksRefusal() {
        InfoActivity info = start();
        enterCredentials(info, LOGIN, "wrong");
        String shown = AppDriver.waitFor("refusal", () -> {
            Toast toast = ShadowToast.getLatestToast();
            // The refusal comes as a toast, whose view is read as text.
            return toast == null ? null : AppDriver.screenText(toast.getView());
        });
        assertEquals("Неверный логин или пароль", shown);
        // No SMS and no new screen show that the flow stopped at the password step.
        assertNull(bank.lastSms(LOGIN));
        assertNull(Shadows.shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void logoutReturnsToInfoHub() {
        MainActivity main = login(bank);
        ((DrawerLayout) main.findViewById(R.id.drawer)).openDrawer(GravityCompat.START, false);
        // The drawer opens without animation, but its list may still need frames before the logout
        // item shows.
        AppDriver.waitFor("drawer", () -> AppDriver.texts(main.findViewById(R.id.drawer_list))
                .contains(main.getString(R.string.main_drawer_logout)));
        AppDriver.clickText(main.findViewById(R.id.drawer_list), main.getString(R.string.main_drawer_logout));
        InfoActivity info = AppDriver.next(InfoActivity.class);
        AppDriver.waitFor("login tab", () -> info.findViewById(R.id.btn_login) != null);
        // The bank records the logout asynchronously, so the test waits for it and does not assert
        // at once.
        AppDriver.waitFor("bank session closed", () -> bank.loggedOut(LOGIN));
    }
}
