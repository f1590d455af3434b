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
import android.os.Looper;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Consumer;

import ru.fenrivex.physical.AppDriver;
import ru.fenrivex.physical.AppTest;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.login.pin.PinEnrollActivity;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.nagnews.NagReaderActivity;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import standin.bank.StandInBank;

/** Launch, pre-login hub, login variants (auth code, password change, foreign user, trusted device). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class LoginJobsTest {

    private static final String LOGIN = "ivanov";
    private static final String PASSWORD = "Bank2024!";

    private StandInBank bank;

    @After
    public void tearDown() throws Exception {
        if (bank != null) bank.close();
    }

    /** Starts the bank from seed.json, changed by the test's patch (the seed user is users[0]). */
    private StandInBank startBank(Consumer<JsonObject> patch) throws Exception {
        JsonObject seed;
        try (InputStream in = StandInBank.class.getClassLoader().getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        patch.accept(seed);
        bank = StandInBank.start(new ByteArrayInputStream(seed.toString().getBytes(StandardCharsets.UTF_8)));
        System.setProperty("bank.url", bank.url());
        return bank;
    }

    private static JsonObject seedUser(JsonObject seed) {
        return seed.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** The latest shown dialog that holds a code field (the login SMS or the auth code dialog). */
    private static Dialog codeDialog(Dialog other) {
        return AppDriver.waitFor("code dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != other && d.isShowing() && d.findViewById(R.id.field_code) != null ? d : null;
        });
    }

    private static void enterCode(Dialog dialog, String code) {
        ((PmEditField) dialog.findViewById(R.id.field_code)).setCurrentValue(code);
        dialog.findViewById(R.id.btn_proceed).performClick();
    }

    /** Password and the SMS code the bank sent; returns the code dialog. */
    private Dialog passwordAndSms(InfoActivity info) {
        AppTest.enterCredentials(info, LOGIN, PASSWORD);
        Dialog dialog = codeDialog(null);
        String code = AppDriver.waitFor("SMS", () -> bank.lastSms(LOGIN));
        enterCode(dialog, code);
        return dialog;
    }

    /** Follows the info hub to the main screen once login has succeeded (closing unread news first). */
    private static MainActivity toMain(InfoActivity info) {
        Intent next = AppDriver.waitFor("screen after login", () -> {
            if (Shadows.shadowOf(info).peekNextStartedActivityForResult() != null) {
                return Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
            }
            Intent i;
            while ((i = Shadows.shadowOf(info).getNextStartedActivity()) != null) {
                String cls = i.getComponent() == null ? "" : i.getComponent().getClassName();
                if (cls.equals(MainActivity.class.getName()) || cls.equals(NagReaderActivity.class.getName())) return i;
            }
            return null;
        });
        if (next.getComponent().getClassName().equals(NagReaderActivity.class.getName())) {
            Shadows.shadowOf(info).receiveResult(next, Activity.RESULT_CANCELED, null);
            next = AppDriver.waitFor("main screen", () -> Shadows.shadowOf(info).getNextStartedActivity());
        }
        return AppDriver.launch(MainActivity.class, next);
    }

    private static String toastText() {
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
        startBank(s -> { });
        InfoActivity info = AppTest.start();
        View tabs = info.findViewById(R.id.tabs);

        AppDriver.clickText(tabs, info.getString(R.string.currency_rates_title));
        AppDriver.waitFor("rates", () -> AppDriver.screenText(info).contains("USD"));

        AppDriver.clickText(tabs, info.getString(R.string.atms_title));
        // The offices load once the location permission is answered (rates and ATMs jobs have their own tests).
        AppDriver.waitFor("atms page", () -> info.findViewById(R.id.btn_filter_branches) != null);

        AppDriver.clickText(tabs, info.getString(R.string.offers_title));
        String offers = AppDriver.waitFor("offers", () -> {
            String t = AppDriver.screenText(info);
            return t.contains("Вклады") ? t : null;
        });
        // The corporate-only offer is not shown to the public.
        assertFalse(offers, offers.contains("Инвестиции"));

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
        Intent call = AppDriver.waitFor("call", () -> Shadows.shadowOf(app).getNextStartedActivity());
        assertEquals("tel:+78000000000", call.getData().toString());

        info.findViewById(R.id.btn_support).performClick();
        clickPopupItem(info.getString(R.string.action_visit_website));
        Intent site = AppDriver.waitFor("site", () -> Shadows.shadowOf(app).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(bank.url() + "site/", site.getData().toString());
    }

    /** Clicks the row of the shown popup list that holds the text. */
    private static void clickPopupItem(String text) {
        ListView list = AppDriver.waitFor("popup " + text, () -> {
            List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
            for (int r = roots.size() - 1; r >= 0; r--) {
                ListView found = findList(roots.get(r));
                if (found != null && AppDriver.texts(found).contains(text)) return found;
            }
            return null;
        });
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(text)) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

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

    // ------------------------------------------------------------------ B. login and authentication

    @Test
    public void authCodeConfirmsLogin() throws Exception {
        startBank(s -> seedUser(s).addProperty("authRequired", true));
        InfoActivity info = AppTest.start();
        Dialog smsDialog = passwordAndSms(info);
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

        enterCode(authDialog, authCode.equals("000000") ? "111111" : "000000");
        // The bank refuses the code; the dialog says so and a fresh code is sent.
        PmEditField field = (PmEditField) authDialog.findViewById(R.id.field_code);
        AppDriver.waitFor("refusal", () -> info.getString(R.string.signing_error_code)
                .contentEquals(field.getTextError().getText()));
        AppDriver.waitFor("new code", () -> !authCode.equals(bank.lastSms(LOGIN)));
        assertTrue(authDialog.isShowing());
        assertNull(Shadows.shadowOf(info).getNextStartedActivity());
    }

    private static String toastOrNull() {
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
            return d != smsDialog && d.isShowing() && d.findViewById(R.id.field_new_password) != null ? d : null;
        });
        ((PmEditField) change.findViewById(R.id.field_new_password)).setCurrentValue("Summer2025!");
        ((PmEditField) change.findViewById(R.id.field_new_password_confirmation)).setCurrentValue("Summer2025?");
        change.findViewById(R.id.btn_change_password).performClick();
        // A confirmation that differs is caught before anything is sent.
        assertEquals(info.getString(R.string.change_password_dialog_error_confirmation),
                String.valueOf(((PmEditField) change.findViewById(R.id.field_new_password_confirmation)).getTextError().getText()));

        ((PmEditField) change.findViewById(R.id.field_new_password_confirmation)).setCurrentValue("Summer2025!");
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
        assertTrue(items.toString(), items.contains(main.getString(R.string.loan_petitions_title)));
        assertFalse(items.toString(), items.contains(main.getString(R.string.main_drawer_settings)));
    }

    @Test
    public void trustDeviceOfferedAfterLogin() throws Exception {
        startBank(s -> { });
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
        startBank(s -> seedUser(s).addProperty("trustedCountLeft", 0));
        MainActivity main = AppTest.login(bank);
        Dialog offer = AppDriver.waitFor("PIN offer", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing()
                    && AppDriver.screenText(d.getWindow().getDecorView()).contains(main.getString(R.string.main_pin_offer_title)) ? d : null;
        });
        ((androidx.appcompat.app.AlertDialog) offer).getButton(Dialog.BUTTON_POSITIVE).performClick();
        PinEnrollActivity enrol = AppDriver.next(PinEnrollActivity.class);
        typePin(enrol, pin);
        typePin(enrol, pin);
        assertEquals(main.getString(R.string.login_pin_enrolled), toastText());
        return main;
    }

    /** Logs out through the drawer; the info hub then offers the PIN pad. */
    private static InfoActivity logoutToPinPad(MainActivity main) {
        drawer(main);
        AppDriver.clickText(main.findViewById(R.id.drawer_list), main.getString(R.string.main_drawer_logout));
        InfoActivity info = AppDriver.next(InfoActivity.class);
        AppDriver.waitFor("PIN pad", () -> AppDriver.screenText(info).contains(info.getString(R.string.login_pin_hint_enter)));
        return info;
    }

    private static void typePin(Activity activity, String pin) {
        View root = activity.getWindow().getDecorView();
        for (char c : pin.toCharArray()) {
            AppDriver.clickText(root, String.valueOf(c));
            // ButterKnife takes one click per frame
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pinEnrolledAfterLoginThenLogsIn() throws Exception {
        InfoActivity info = logoutToPinPad(enrolPin("2580"));
        typePin(info, "2580");
        MainActivity main = toMain(info);
        AppDriver.waitFor("products", () -> AppDriver.screenText(main).contains("Мир Классическая"));
    }

    @Test
    public void wrongPinDoesNotLogIn() throws Exception {
        InfoActivity info = logoutToPinPad(enrolPin("2580"));
        while (Shadows.shadowOf(info).getNextStartedActivity() != null) { }
        typePin(info, "1111");
        // A wrong PIN counts an attempt and leaves the PIN pad in place.
        AppDriver.waitFor("refusal", () -> AppDriver.screenText(info).contains(info.getString(R.string.login_pin_error_invalid_key)));
        assertNull(Shadows.shadowOf(info).getNextStartedActivity());
    }
}
