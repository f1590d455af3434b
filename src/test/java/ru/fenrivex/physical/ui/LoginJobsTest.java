/*
 * Runs login journeys end to end in Robolectric. Each test starts a bank from seed.json with its
 * own JSON patch, publishes the bank's address as the bank.url system property, drives real
 * screens, dialogs and toasts, and reads the SMS codes the bank recorded rather than typing known
 * ones. The helpers build on each other: passwordAndSms uses codeDialog and enterCode, toMain
 * follows the info hub's started intents into MainActivity, and enrolPin and logout set up the PIN
 * and fingerprint tests. The bank field and the Rx hooks belong to one test and are released in
 * tearDown, so a bank must be started through startBank for it to be closed.
 */
package ru.fenrivex.physical.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.AppDriver;
import ru.fenrivex.physical.AppTest;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.common.offers.OfferView;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.info.register.auto.AutoRegistrationActivity;
import ru.fenrivex.physical.ui.login.chooser.LoginMethodChooserActivity;
import ru.fenrivex.physical.ui.login.fp.FingerprintActivity;
import ru.fenrivex.physical.ui.login.pin.PinEnrollActivity;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.payments.PaymentsJobsTest;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpAddAllowedBankStarterActivity;
import ru.fenrivex.physical.ui.nagnews.NagReaderActivity;
import ru.fenrivex.physical.ui.widgets.PmCardEditField;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmPhoneEditField;
import ru.fenrivex.physical.ui.widgets.PmProgressDialog;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;
import standin.bank.StandInBank;
import standin.device.AndroidKeyStoreProvider;

/** Launch, pre-login hub, login variants (auth code, password change, foreign user, trusted device). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class LoginJobsTest {

    /**
     * Credentials of the seed user. lastSms, pings and loggedOut on the bank are all keyed by this
     * same login.
     */
    private static final String LOGIN = "ivanov";
    private static final String PASSWORD = "Bank2024!";

    /**
     * Set by startBank and closed in tearDown. It is null when a test fails before any bank
     * starts.
     */
    private StandInBank bank;

    @After
    public void tearDown() throws Exception {
        // Undoes the computation-scheduler hook that loginOnLooperClock installs, so the next test
        // gets Rx's own timers again.
        RxJavaHooks.reset();
        // Null when the test failed before startBank ran.
        if (bank != null) bank.close();
    }

    /** Starts the bank from seed.json, changed by the test's patch (the seed user is users[0]). */
    private StandInBank startBank(Consumer<JsonObject> patch) throws Exception {
        JsonObject seed;
        // The seed is parsed afresh on every call, so one test's patch never reaches another
        // test's seed.
        try (InputStream in = StandInBank.class.getClassLoader().getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        patch.accept(seed);
        // The patched tree is written back to bytes because StandInBank.start takes a stream.
        bank = StandInBank.start(new ByteArrayInputStream(seed.toString().getBytes(StandardCharsets.UTF_8)));
        // Each startBank call overwrites bank.url with the address of the bank it just started.
        System.setProperty("bank.url", bank.url());
        return bank;
    }

    private static JsonObject seedUser(JsonObject seed) {
        // Returns the live object inside the seed tree, so addProperty on it changes the data the
        // bank starts with.
        return seed.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** The latest shown dialog that holds a code field (the login SMS or the auth code dialog). */
    private static Dialog codeDialog(Dialog other) {
        return AppDriver.waitFor("code dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // other excludes a dialog that has already been answered, so after the SMS dialog the
            // same lookup waits for the auth-code dialog. A dismissed dialog, or one without
            // field_code, yields null and the wait keeps polling.
            return d != null && d != other && d.isShowing() && d.findViewById(R.id.field_code) != null ? d : null;
        });
    }

    private static void enterCode(Dialog dialog, String code) {
        ((PmEditField) dialog.findViewById(R.id.field_code)).setCurrentValue(code);
        // The click sends whatever value was set; nothing here checks the code's length or format.
        dialog.findViewById(R.id.btn_proceed).performClick();
    }

    /** Password and the SMS code the bank sent; returns the code dialog. */
    private Dialog passwordAndSms(InfoActivity info) {
        AppTest.enterCredentials(info, LOGIN, PASSWORD);
        Dialog dialog = codeDialog(null);
        // Polls until the bank holds an SMS for LOGIN. In the auth-code tests this first code is
        // later kept, so that the second SMS can be told apart from it.
        String code = AppDriver.waitFor("SMS", () -> bank.lastSms(LOGIN));
        enterCode(dialog, code);
        return dialog;
    }

    /** Follows the info hub to the main screen once login has succeeded (closing unread news first). */
    private static MainActivity toMain(InfoActivity info) {
        // The first start on the info hub's list is its own: the main screen is taken once the app holds the session.
        AppDriver.waitFor("login", () -> App.core().getSession().isActive());
        Intent next = AppDriver.waitFor("screen after login", () -> {
            // A start for result is taken as the next screen as it stands, whatever its class.
            if (Shadows.shadowOf(info).peekNextStartedActivityForResult() != null) {
                return Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
            }
            Intent i;
            // Plain starts are taken off the queue one by one, and every one that is neither
            // MainActivity nor NagReaderActivity is discarded. Other starts queued on the hub
            // therefore do not end the wait.
            while ((i = Shadows.shadowOf(info).getNextStartedActivity()) != null) {
                String cls = i.getComponent() == null ? "" : i.getComponent().getClassName();
                if (cls.equals(MainActivity.class.getName()) || cls.equals(NagReaderActivity.class.getName())) return i;
            }
            return null;
        });
        // When the news reader comes first, cancelling its result is what sends the hub on, and
        // the next plain start after that is taken as the main screen.
        if (next.getComponent().getClassName().equals(NagReaderActivity.class.getName())) {
            Shadows.shadowOf(info).receiveResult(next, Activity.RESULT_CANCELED, null);
            next = AppDriver.waitFor("main screen", () -> Shadows.shadowOf(info).getNextStartedActivity());
        }
        // The activity is built from the captured intent rather than a fresh one, so it sees what
        // the hub passed to it.
        return AppDriver.launch(MainActivity.class, next);
    }

    private static String toastText() {
        // Returns the latest toast of the whole test, not necessarily a new one. Callers therefore
        // read it right after the action that should show it.
        return AppDriver.waitFor("toast", () -> {
            Toast toast = ShadowToast.getLatestToast();
            return toast == null ? null : AppDriver.screenText(toast.getView());
        });
    }

    private static List<String> drawer(MainActivity main) {
        ((DrawerLayout) main.findViewById(R.id.drawer)).openDrawer(GravityCompat.START, false);
        return AppDriver.waitFor("drawer", () -> {
            List<String> t = AppDriver.texts(main.findViewById(R.id.drawer_list));
            return t.contains(main.getString(R.string.main_drawer_logout)) ? t : null;
        });
    }

    // ------------------------------------------------------------------ A. launch and pre-login

    @Test
    public void infoHubTabsShowRatesAtmsOffersAndNews() throws Exception {
        // An empty patch leaves seed.json unchanged.
        startBank(s -> { });
        InfoActivity info = AppTest.start();
        View tabs = info.findViewById(R.id.tabs);

        AppDriver.clickText(tabs, info.getString(R.string.currency_rates_title));
        // Rates count as loaded as soon as the USD code appears anywhere in the screen's text.
        AppDriver.waitFor("rates", () -> AppDriver.screenText(info).contains("USD"));

        AppDriver.clickText(tabs, info.getString(R.string.atms_title));
        // The offices load once the location permission is answered (rates and ATMs jobs have their own tests).
        AppDriver.waitFor("atms page", () -> info.findViewById(R.id.btn_filter_branches) != null);

        AppDriver.clickText(tabs, info.getString(R.string.offers_title));
        // The whole screen text is returned, not a boolean, so that the next assertion can check
        // what is absent from it.
        String offers = AppDriver.waitFor("offers", () -> {
            String t = AppDriver.screenText(info);
            return t.contains("Вклады") ? t : null;
        });
        // The corporate-only offer is not shown to the public.
        assertFalse(offers, offers.contains("Инвестиции"));
        // The card's coloured shape lies under its white texts.
        OfferView card = PaymentsJobsTest.views(info.getWindow().getDecorView(), OfferView.class).get(0);
        // Widths are zero until layout runs, so the decor's width is compared only after the card
        // has one.
        AppDriver.waitFor("offer card laid out", () -> card.getWidth() > 0);
        assertEquals(card.getWidth(), card.findViewById(R.id.image_decor).getWidth());

        AppDriver.clickText(tabs, info.getString(R.string.news_title));
        AppDriver.waitFor("news", () -> AppDriver.screenText(info).contains("Новые тарифы с 1 июля"));
    }

    @Test
    public void supportMenuCallsTheBankAndOpensItsSite() throws Exception {
        startBank(s -> { });
        InfoActivity info = AppTest.start();
        Application app = RuntimeEnvironment.getApplication();

        info.findViewById(R.id.btn_support).performClick();
        clickPopupItem(info.getString(R.string.action_contact_support));
        // Starts are read from the application's shadow, which records intents started anywhere in
        // the app.
        Intent call = AppDriver.waitFor("call", () -> Shadows.shadowOf(app).getNextStartedActivity());
        assertEquals("tel:+78000000000", call.getData().toString());

        info.findViewById(R.id.btn_support).performClick();
        clickPopupItem(info.getString(R.string.action_visit_website));
        Intent site = AppDriver.waitFor("site", () -> Shadows.shadowOf(app).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        // The expected link is built from the running bank's URL, so the check holds for whatever
        // address the bank was started on.
        assertEquals(bank.url() + "site/", site.getData().toString());
    }

    /** Clicks the row of the shown popup list that holds the text. */
    private static void clickPopupItem(String text) {
        // Popups live in windows of their own, outside the activity's view tree. The window
        // manager's private root list mViews is read by reflection and searched from the newest
        // window back, so the most recent popup holding the text wins.
        ListView list = AppDriver.waitFor("popup " + text, () -> {
            List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
            for (int r = roots.size() - 1; r >= 0; r--) {
                ListView found = findList(roots.get(r));
                if (found != null && AppDriver.texts(found).contains(text)) return found;
            }
            return null;
        });
        // Only rows that are current children of the list are searched. A row scrolled out of view
        // is not a child, and the helper then throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(text)) {
                // performItemClick with the row's position and id fires the list's item listener
                // as a tap would.
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first search that stops at the first ListView, so a window holding several lists
     * yields only the first one found.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    @Test
    public void forgottenPasswordLeadsToRegistration() throws Exception {
        startBank(s -> { });
        InfoActivity info = AppTest.start();
        // The recovery link is searched from the root view, because it lies outside btn_login
        // itself.
        AppDriver.clickText(info.findViewById(R.id.btn_login).getRootView(), info.getString(R.string.login_recovery));
        Dialog help = AppDriver.waitFor("recovery dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d : null;
        });
        assertTrue(AppDriver.screenText(help.getWindow().getDecorView()).contains(info.getString(R.string.recovery_dialog_message)));
        ((androidx.appcompat.app.AlertDialog) help).getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppDriver.next(AutoRegistrationActivity.class);
    }

    // ------------------------------------------------------------------ B. login and authentication

    @Test
    public void authCodeConfirmsLogin() throws Exception {
        // With authRequired set on the seed user, the test expects a second code dialog after the
        // login SMS.
        startBank(s -> seedUser(s).addProperty("authRequired", true));
        InfoActivity info = AppTest.start();
        Dialog smsDialog = passwordAndSms(info);
        // Kept so that the auth code can be told apart: an SMS counts as the auth code only when
        // it differs from this one.
        String loginCode = bank.lastSms(LOGIN);

        Dialog authDialog = codeDialog(smsDialog);
        String authCode = AppDriver.waitFor("auth code", () -> {
            String c = bank.lastSms(LOGIN);
            return c != null && !c.equals(loginCode) ? c : null;
        });
        enterCode(authDialog, authCode);
        MainActivity main = toMain(info);
        AppDriver.waitFor("products", () -> AppDriver.screenText(main).contains("Мир Классическая"));
    }

    @Test
    public void wrongAuthCodeIsRefused() throws Exception {
        startBank(s -> seedUser(s).addProperty("authRequired", true));
        InfoActivity info = AppTest.start();
        Dialog smsDialog = passwordAndSms(info);
        String loginCode = bank.lastSms(LOGIN);
        Dialog authDialog = codeDialog(smsDialog);
        String authCode = AppDriver.waitFor("auth code", () -> {
            String c = bank.lastSms(LOGIN);
            return c != null && !c.equals(loginCode) ? c : null;
        });

        // Sends any code other than the real one: 000000, or 111111 when the real code happens to
        // be 000000.
        enterCode(authDialog, authCode.equals("000000") ? "111111" : "000000");
        // The bank refuses the code; the dialog says so and a fresh code is sent.
        PmEditField field = (PmEditField) authDialog.findViewById(R.id.field_code);
        AppDriver.waitFor("refusal", () -> info.getString(R.string.signing_error_code)
                .contentEquals(field.getTextError().getText()));
        // lastSms moving away from authCode shows that a fresh code was sent.
        AppDriver.waitFor("new code", () -> !authCode.equals(bank.lastSms(LOGIN)));
        assertTrue(authDialog.isShowing());
        // No screen was started from the hub, so the login did not go through.
        assertNull(Shadows.shadowOf(info).getNextStartedActivity());
    }

    private static String toastOrNull() {
        // Non-waiting form of toastText, for polls that also look at dialogs.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : AppDriver.screenText(toast.getView());
    }

    @Test
    public void requiredPasswordChangeIsMadeBeforeEntering() throws Exception {
        startBank(s -> seedUser(s).addProperty("passwordChangeRequired", true));
        InfoActivity info = AppTest.start();
        Dialog smsDialog = passwordAndSms(info);

        Dialog change = AppDriver.waitFor("password change", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // d is not null-checked here because the SMS dialog has already been shown, so
            // getLatestDialog has one to return.
            return d != smsDialog && d.isShowing() && d.findViewById(R.id.field_new_password) != null ? d : null;
        });
        ((PmEditField) change.findViewById(R.id.field_new_password)).setCurrentValue("Summer2025!");
        ((PmEditField) change.findViewById(R.id.field_new_password_confirmation)).setCurrentValue("Summer2025?");
        // The two values differ only in their last character, ! against ?, which the confirmation
        // check catches.
        change.findViewById(R.id.btn_change_password).performClick();
        // A confirmation that differs is caught before anything is sent.
        assertEquals(info.getString(R.string.change_password_dialog_error_confirmation),
                String.valueOf(((PmEditField) change.findViewById(R.id.field_new_password_confirmation)).getTextError().getText()));

        ((PmEditField) change.findViewById(R.id.field_new_password_confirmation)).setCurrentValue("Summer2025!");
        // ButterKnife takes one click per frame
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // This second click, made after the idle, sends the matching pair.
        change.findViewById(R.id.btn_change_password).performClick();
        MainActivity main = toMain(info);
        AppDriver.waitFor("products", () -> AppDriver.screenText(main).contains("Мир Классическая"));
    }

    @Test
    public void foreignUserGetsReducedDrawer() throws Exception {
        startBank(s -> { });
        InfoActivity info = AppTest.start();
        ((CheckBox) info.findViewById(R.id.checkbox_foreign_user)).setChecked(true);
        passwordAndSms(info);
        MainActivity main = toMain(info);
        List<String> items = drawer(main);
        // The reduced drawer keeps loan petitions but drops settings.
        assertTrue(items.toString(), items.contains(main.getString(R.string.loan_petitions_title)));
        assertFalse(items.toString(), items.contains(main.getString(R.string.main_drawer_settings)));
    }

    @Test
    public void trustDeviceOfferedAfterLogin() throws Exception {
        startBank(s -> { });
        // With the unpatched seed, the test expects the trusted-device offer to follow login.
        MainActivity main = AppTest.login(bank);
        Dialog offer = AppDriver.waitFor("trusted device offer", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing()
                    && AppDriver.screenText(d.getWindow().getDecorView()).contains(main.getString(R.string.main_trusted_device_title)) ? d : null;
        });
        ((androidx.appcompat.app.AlertDialog) offer).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals(main.getString(R.string.main_trusted_device_added), toastText());
    }

    /** Logs in by password (no trusted-device offer left), takes the quick-login offer and sets the PIN twice. */
    private MainActivity enrolPin(String pin) throws Exception {
        // With trustedCountLeft at 0, the offer dialog the test waits for is the PIN one.
        startBank(s -> seedUser(s).addProperty("trustedCountLeft", 0));
        MainActivity main = AppTest.login(bank);
        Dialog offer = AppDriver.waitFor("PIN offer", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing()
                    && AppDriver.screenText(d.getWindow().getDecorView()).contains(main.getString(R.string.main_pin_offer_title)) ? d : null;
        });
        ((androidx.appcompat.app.AlertDialog) offer).getButton(Dialog.BUTTON_POSITIVE).performClick();
        PinEnrollActivity enrol = AppDriver.next(PinEnrollActivity.class);
        // Entered twice: once to choose the PIN and once to confirm it.
        typePin(enrol, pin);
        typePin(enrol, pin);
        assertEquals(main.getString(R.string.login_pin_enrolled), toastText());
        return main;
    }

    /**
     * Logs out through the drawer and waits for the bank's answer: the app drops its session ids only when that
     * answer comes, so a login made before it would lose its new session.
     */
    private InfoActivity logout(MainActivity main) {
        drawer(main);
        AppDriver.clickText(main.findViewById(R.id.drawer_list), main.getString(R.string.main_drawer_logout));
        InfoActivity info = AppDriver.next(InfoActivity.class);
        // Polls the bank's record for LOGIN until it shows the logout.
        AppDriver.waitFor("bank session closed", () -> bank.loggedOut(LOGIN));
        return info;
    }

    /** Logs out through the drawer; the info hub then offers the PIN pad. */
    private InfoActivity logoutToPinPad(MainActivity main) {
        InfoActivity info = logout(main);
        // The pad is recognised by its hint text rather than by a view id.
        AppDriver.waitFor("PIN pad", () -> AppDriver.screenText(info).contains(info.getString(R.string.login_pin_hint_enter)));
        return info;
    }

    private static void typePin(Activity activity, String pin) {
        View root = activity.getWindow().getDecorView();
        for (char c : pin.toCharArray()) {
            // Each digit is pressed by its visible label, so the pad's buttons must show their
            // digits as text.
            AppDriver.clickText(root, String.valueOf(c));
            // ButterKnife takes one click per frame
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pinEnrolledAfterLoginThenLogsIn() throws Exception {
        // Sets up a session with PIN 2580 enrolled, logs out and lands on the PIN pad.
        InfoActivity info = logoutToPinPad(enrolPin("2580"));
        // No fingerprint is enrolled: the pad offers no fingerprint login.
        assertEquals(View.GONE, info.findViewById(R.id.btn_login_fp).getVisibility());
        typePin(info, "2580");
        MainActivity main = toMain(info);
        AppDriver.waitFor("products", () -> AppDriver.screenText(main).contains("Мир Классическая"));
    }

    @Test
    public void wrongPinDoesNotLogIn() throws Exception {
        InfoActivity info = logoutToPinPad(enrolPin("2580"));
        // Drains the starts queued before the wrong PIN, so the null check below sees only what
        // the PIN caused.
        while (Shadows.shadowOf(info).getNextStartedActivity() != null) { }
        typePin(info, "1111");
        // A wrong PIN counts an attempt and leaves the PIN pad in place.
        AppDriver.waitFor("refusal", () -> AppDriver.screenText(info).contains(info.getString(R.string.login_pin_error_invalid_key)));
        // Nothing was started after the wrong PIN, so the user stays on the hub.
        assertNull(Shadows.shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void fingerprintEnrolledFromTheChooserThenLogsInWithoutSms() throws Exception {
        // The device: a key store (stubs/device) and a finger on the scanner (Robolectric's fingerprint shadow).
        AndroidKeyStoreProvider.install();
        // Hardware detected and one enrolled finger make fingerprint login available to the app.
        ShadowFingerprintManager finger = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        startBank(s -> seedUser(s).addProperty("trustedCountLeft", 0));
        MainActivity main = AppTest.login(bank);
        // With a finger present, the same seed as enrolPin leads to the method chooser rather than
        // to the PIN offer dialog.
        LoginMethodChooserActivity chooser = AppDriver.next(LoginMethodChooserActivity.class);
        chooser.findViewById(R.id.btn_enroll_fp).performClick();
        AppDriver.next(FingerprintActivity.class);
        // A successful scan completes the enrolment, and the toast confirms it.
        finger.authenticationSucceeds();
        assertEquals(main.getString(R.string.fingerprint_auth_enrolled), toastText());
        // The last SMS before logout. The final assertion checks that the fingerprint login sent
        // no new one.
        String smsCode = bank.lastSms(LOGIN);

        // After logout the login screen opens the scan at once; the finger logs in with the key the bank got.
        InfoActivity info = logout(main);
        Intent scan = AppDriver.waitFor("fingerprint login", () -> {
            ShadowActivity.IntentForResult r;
            // Only starts for result are searched here; each one that is not FingerprintActivity
            // is discarded.
            while ((r = Shadows.shadowOf(info).getNextStartedActivityForResult()) != null) {
                if (r.intent.getComponent().getClassName().equals(FingerprintActivity.class.getName())) return r.intent;
            }
            return null;
        });
        FingerprintActivity fp = AppDriver.launch(FingerprintActivity.class, scan);
        // The scanner counts as open once its dialog holds the PIN-login button; only then is the
        // scan made to succeed.
        AppDriver.waitFor("scanner", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_pin_login) != null);
        finger.authenticationSucceeds();
        AppDriver.waitFor("scanned", fp::isFinishing);
        // Robolectric does not pass a result back on its own. receiveResult hands the hub the code
        // and data that the scan screen set before finishing.
        Shadows.shadowOf(info).receiveResult(scan, Shadows.shadowOf(fp).getResultCode(), Shadows.shadowOf(fp).getResultIntent());
        MainActivity again = toMain(info);
        AppDriver.waitFor("products", () -> AppDriver.screenText(again).contains("Мир Классическая"));
        assertEquals(smsCode, bank.lastSms(LOGIN));
    }

    // ------------------------------------------------------------------ B. session keep-alive and timeout

    /**
     * Rx's computation timers (the session controller's one-second ticks) on the main looper's clock, so that
     * idleFor passes the session's minutes as they would pass on a device.
     */
    private static final Scheduler LOOPER_CLOCK = new Scheduler() {
        @Override
        public long now() {
            // Time is read from the looper's uptime clock, which idleFor advances, rather than
            // from wall time.
            return SystemClock.uptimeMillis();
        }

        @Override
        public Worker createWorker() {
            // Every schedule, immediate or delayed, goes to one main-thread worker. A delayed tick
            // therefore runs only when the main looper is idled past its due time.
            Worker main = AndroidSchedulers.mainThread().createWorker();
            return new Worker() {
                @Override
                public Subscription schedule(Action0 action) {
                    return main.schedule(action);
                }

                @Override
                public Subscription schedule(Action0 action, long delay, TimeUnit unit) {
                    return main.schedule(action, delay, unit);
                }

                @Override
                public long now() {
                    return SystemClock.uptimeMillis();
                }

                @Override
                public void unsubscribe() {
                    // Unsubscribing the wrapper also cancels the main worker's pending actions.
                    main.unsubscribe();
                }

                @Override
                public boolean isUnsubscribed() {
                    return main.isUnsubscribed();
                }
            };
        }
    };

    /** Logs in with the session's clock on the looper (the controller's own time read too: see the tests' Config). */
    private MainActivity loginOnLooperClock() throws Exception {
        startBank(s -> { });
        // Installed before login, so the session controller's timers are created on LOOPER_CLOCK.
        // tearDown resets the hook.
        RxJavaHooks.setOnComputationScheduler(s -> LOOPER_CLOCK);
        MainActivity main = AppTest.login(bank);
        AppDriver.waitFor("products", () -> AppDriver.screenText(main).contains("Мир Классическая"));
        return main;
    }

    private static void idleSeconds(int seconds) {
        // idleFor moves the main looper's clock ahead by that many seconds and runs every task
        // that falls due within the span.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static Dialog expiryWarning(MainActivity main) {
        return AppDriver.waitFor("expiry warning", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing()
                    && AppDriver.screenText(d.getWindow().getDecorView()).contains(main.getString(R.string.session_expire_soon_title)) ? d : null;
        });
    }

    /**
     * Timeline: at 20 s a ping has gone out; at 245 s the warning shows, a minute before the 300 s
     * end; at 305 s the hub is back and the bank has the logout.
     */
    @Test
    @Config(instrumentedPackages = "ru.fenrivex.physical.api.SessionController")
    public void idleSessionPingsTheBankThenEndsAfterFiveMinutes() throws Exception {
        MainActivity main = loginOnLooperClock();
        idleSeconds(20);
        AppDriver.waitFor("ping", () -> bank.pings(LOGIN) > 0);
        assertFalse(bank.loggedOut(LOGIN));

        // A minute before the end the user is warned; at five idle minutes the session ends.
        idleSeconds(225);
        expiryWarning(main);
        assertFalse(bank.loggedOut(LOGIN));
        idleSeconds(60);
        InfoActivity info = AppDriver.next(InfoActivity.class);
        // The hub replaces the main screen only when the session ends.
        AppDriver.waitFor("login tab", () -> info.findViewById(R.id.btn_login) != null);
        AppDriver.waitFor("bank session closed", () -> bank.loggedOut(LOGIN));
    }

    /**
     * Timeline: the warning is found at 250 s and continue is pressed; 100 s later the clock
     * stands at 350 s, past five minutes from login but only 100 s after the restart.
     */
    @Test
    @Config(instrumentedPackages = "ru.fenrivex.physical.api.SessionController")
    public void continuingAfterTheWarningKeepsTheSession() throws Exception {
        MainActivity main = loginOnLooperClock();
        idleSeconds(250);
        Dialog warning = expiryWarning(main);
        ((androidx.appcompat.app.AlertDialog) warning).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The idle time starts again: five minutes after login the session is still open.
        idleSeconds(100);
        AppDriver.waitFor("settle", () -> true);
        assertFalse(bank.loggedOut(LOGIN));
        assertFalse(main.isFinishing());
    }

    // ------------------------------------------------------------------ B. demo login

    @Test
    public void demoLoginEntersTheDemoBankWithoutSms() throws Exception {
        // The config turns the demo on with a fixed login, password and SMS code. The added user
        // matches those credentials, has customer 1002, and has trustedCountLeft 0.
        startBank(s -> {
            JsonObject cfg = s.getAsJsonObject("config");
            cfg.addProperty("demo_enabled", true);
            cfg.addProperty("demo_app_id", "physical-android-demo");
            cfg.addProperty("demo_login", "demo");
            cfg.addProperty("demo_password", "Demo2024!");
            cfg.addProperty("demo_sms_code", "000000");
            JsonObject demo = new JsonObject();
            demo.addProperty("login", "demo");
            demo.addProperty("password", "Demo2024!");
            demo.addProperty("phone", "70000000000");
            demo.addProperty("name", "Демо-клиент");
            com.google.gson.JsonArray customers = new com.google.gson.JsonArray();
            customers.add(1002);
            demo.add("customers", customers);
            demo.addProperty("currentCustomer", 1002);
            demo.addProperty("trustedCountLeft", 0);
            s.getAsJsonArray("users").add(demo);
        });
        InfoActivity info = AppTest.start();
        // The demo button logs in on its own; no credentials or code are typed.
        info.findViewById(R.id.btn_demo_mode).performClick();
        MainActivity main = toMain(info);
        AppDriver.waitFor("demo products", () -> AppDriver.screenText(main).contains("Бизнес-карта"));
        // The demo code is the configured one: nothing is sent.
        assertNull(bank.lastSms("demo"));
    }

    @Test
    public void demoButtonHiddenWhenTheBankOffersNoDemo() throws Exception {
        startBank(s -> { });
        InfoActivity info = AppTest.start();
        // The unpatched seed's config does not turn the demo on, so the button stays GONE.
        assertEquals(View.GONE, info.findViewById(R.id.btn_demo_mode).getVisibility());
    }

    // ------------------------------------------------------------------ C. self-registration

    private static final String PHONE = "79161234567";

    /** The seed without its user: the customer with card ...0001 and phone +7 916 123-45-67 has no login yet. */
    private AutoRegistrationActivity registrationForm() throws Exception {
        // users[0] is removed from the seed, leaving the registration test's customer with no user
        // entry.
        startBank(s -> s.getAsJsonArray("users").remove(0));
        InfoActivity info = AppTest.start();
        info.findViewById(R.id.btn_registration).performClick();
        return AppDriver.next(AutoRegistrationActivity.class);
    }

    private static void register(AutoRegistrationActivity reg, String card, String phone) {
        ((PmCardEditField) reg.findViewById(R.id.field_card)).setCurrentValue(card);
        ((PmPhoneEditField) reg.findViewById(R.id.field_phone)).setCurrentValue(phone);
        reg.findViewById(R.id.btn_register).performClick();
    }

    @Test
    public void customerRegistersByCardAndPhoneThenLogsIn() throws Exception {
        AutoRegistrationActivity reg = registrationForm();
        register(reg, "2200000000000001", "+7 916 123-45-67");
        Dialog codeDialog = codeDialog(null);
        // The SMS is looked up by the bare digits of PHONE, although the field was given a
        // formatted number.
        String code = AppDriver.waitFor("registration code", () -> bank.lastSms(PHONE));
        enterCode(codeDialog, code);
        Dialog done = AppDriver.waitFor("registered", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != codeDialog && d.isShowing()
                    && AppDriver.screenText(d.getWindow().getDecorView()).contains(reg.getString(R.string.auto_registration_dialog_success_title)) ? d : null;
        });
        // The password is the next SMS after the code. The wait skips lastSms while it still
        // equals the registration code.
        String password = AppDriver.waitFor("password by SMS", () -> code.equals(bank.lastSms(PHONE)) ? null : bank.lastSms(PHONE));
        ((androidx.appcompat.app.AlertDialog) done).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Closing the success dialog finishes the registration screen, and a new hub is started
        // below for the login.
        AppDriver.waitFor("registration closed", reg::isFinishing);

        // The new user logs in with the phone as login and the password from the SMS.
        InfoActivity info = AppTest.start();
        // The phone digits serve as the login.
        AppTest.enterCredentials(info, PHONE, password);
        Dialog loginDialog = codeDialog(null);
        // The same skip again: lastSms counts as the login code only once it has moved past the
        // password.
        String loginCode = AppDriver.waitFor("login SMS", () -> password.equals(bank.lastSms(PHONE)) ? null : bank.lastSms(PHONE));
        enterCode(loginDialog, loginCode);
        MainActivity main = toMain(info);
        AppDriver.waitFor("products", () -> AppDriver.screenText(main).contains("Мир Классическая"));
    }

    @Test
    public void registrationWithAnotherPhoneIsRefused() throws Exception {
        AutoRegistrationActivity reg = registrationForm();
        register(reg, "2200000000000001", "+7 903 000-00-00");
        // The bank holds another phone for this card: no code is sent and no code dialog opens; progress shows meanwhile.
        String shown = AppDriver.waitFor("refusal", () -> {
            String t = toastOrNull();
            if (t != null) return t;
            Dialog d = ShadowDialog.getLatestDialog();
            // A progress dialog does not count; only a toast or another kind of dialog is taken as
            // the refusal.
            return d != null && d.isShowing() && !(d instanceof PmProgressDialog) ? AppDriver.screenText(d.getWindow().getDecorView()) : null;
        });
        assertTrue(shown, shown.contains("не найден"));
        // 79030000000 is the refused number written as bare digits, the same form as PHONE.
        assertNull(bank.lastSms("79030000000"));
        assertNull(bank.lastSms(PHONE));
    }

    // ------------------------------------------------------------------ A. opening the app from a link

    @Test
    public void bankLinkOpensItsScreenAfterLogin() throws Exception {
        startBank(s -> { });
        // Another bank's link "add me to your SBP pulls" while nobody is logged in: the app starts, and after login goes there.
        Activity starter = AppDriver.openLink("bank100000000999://qr.nspk.ru/confirmation?id=bank100000000008");
        // The link's activity hands control on and finishes at once; the splash screen then starts
        // the normal launch.
        assertTrue(starter instanceof SbpAddAllowedBankStarterActivity && starter.isFinishing());
        AppDriver.next(ru.fenrivex.physical.ui.splash.SplashActivity.class);
        InfoActivity info = AppDriver.next(InfoActivity.class);
        AppDriver.waitFor("login tab", () -> info.findViewById(R.id.btn_login) != null);
        passwordAndSms(info);
        toMain(info);
        // SbpActivity opening after the main screen shows that the link was kept through the
        // login.
        SbpActivity sbp = AppDriver.next(SbpActivity.class);
        AppDriver.waitFor("the linked bank", () -> AppDriver.screenText(sbp).contains("Альфа-Банк"));
    }
}
