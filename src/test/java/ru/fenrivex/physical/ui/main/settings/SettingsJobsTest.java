/*
 * Settings tests that reach each screen from the main drawer, each against a fresh bank. The file
 * also holds package-level helpers that other tests in the package call. shows polls a view's text
 * until a string appears, toast reads the latest toast, and drawer, settings and credentials walk
 * the screens in order from login. The tests change the password, login, notification choices and
 * address. They then prove each change was saved either through the bank's own state or by opening
 * the screen again and reading it back.
 */
package ru.fenrivex.physical.ui.main.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.fenrivex.physical.AppDriver;
import ru.fenrivex.physical.AppTest;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.settings.notifications.CustomerNtfsActivity;
import ru.fenrivex.physical.ui.main.settings.notifications.UserNtfsActivity;
import ru.fenrivex.physical.ui.main.settings.notifications.settings.PushSettingsActivity;
import ru.fenrivex.physical.ui.main.settings.requisites.CustomerDetailsActivity;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.main.ProductsJobsTest;
import standin.bank.StandInBank;

/** Settings: credentials, notification settings, requisites and tariffs, opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class SettingsJobsTest {

    /**
     * Must equal the password the bank holds for AppTest.LOGIN. Otherwise the tests that send it
     * as the current password fail for that reason alone.
     */
    private static final String PASSWORD = "Bank2024!";

    private StandInBank bank;

    @Before
    public void setUp() throws Exception {
        bank = AppDriver.startBank();
    }

    @After
    public void tearDown() throws Exception {
        bank.close();
    }

    /** Waits until the view shows the text; the failure tells what it showed instead. */
    static String shows(View view, String text) {
        // waitFor signals a timeout with an AssertionError. Catching it lets the new error carry
        // the view's full text, which says what was on screen instead.
        try {
            return AppDriver.waitFor(text, () -> {
                String t = AppDriver.screenText(view);
                // The whole text is returned rather than a flag, so callers can check more strings
                // against the same snapshot.
                return t.contains(text) ? t : null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in:\n" + AppDriver.screenText(view));
        }
    }

    static String shows(Activity activity, String text) {
        // Searching the window's decor view covers everything the activity shows, not just its
        // content view.
        return shows(activity.getWindow().getDecorView(), text);
    }

    static String toast() {
        // Always takes the latest toast. A toast left over from an earlier step satisfies it at
        // once, which is why some tests call ShadowToast.reset first.
        return AppDriver.waitFor("toast", () -> {
            Toast toast = ShadowToast.getLatestToast();
            return toast == null ? null : AppDriver.screenText(toast.getView());
        });
    }

    static void drawer(MainActivity main, int row) {
        ((DrawerLayout) main.findViewById(R.id.drawer)).openDrawer(GravityCompat.START, false);
        // row is a string resource id; the row is found and clicked by its title text.
        String title = main.getString(row);
        shows(main.findViewById(R.id.drawer_list), title);
        AppDriver.clickText(main.findViewById(R.id.drawer_list), title);
    }

    /** The settings hub from the drawer. */
    static SettingsActivity settings(StandInBank bank) {
        MainActivity main = AppTest.login(bank);
        drawer(main, R.string.main_drawer_settings);
        SettingsActivity settings = AppDriver.next(SettingsActivity.class);
        // The credentials row appearing marks the settings list as loaded.
        shows(settings, settings.getString(R.string.settings_credentials));
        return settings;
    }

    static SettingsActivity credentials(StandInBank bank) {
        SettingsActivity settings = settings(bank);
        AppDriver.clickText(settings.findViewById(R.id.list), settings.getString(R.string.settings_credentials));
        // The credentials page is a second SettingsActivity instance. It is told apart by the
        // change-password button, which the wait below looks for.
        SettingsActivity page = AppDriver.next(SettingsActivity.class);
        AppDriver.waitFor("forms", () -> page.findViewById(R.id.btn_change_password) != null);
        return page;
    }

    static void fill(Activity a, int id, String value) {
        ((PmEditField) a.findViewById(id)).setCurrentValue(value);
    }

    @Test
    public void changePasswordEndsSessionAndOldPasswordNoLongerWorks() {
        SettingsActivity page = credentials(bank);
        fill(page, R.id.field_old_password, PASSWORD);
        fill(page, R.id.field_new_password, "NewPass2025!");
        fill(page, R.id.field_new_password_confirmation, "NewPass2025!");
        page.findViewById(R.id.btn_change_password).performClick();
        // Matched by its message: an offer the main screen opened may still be the latest dialog.
        Dialog done = AppDriver.waitFor("success dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing()
                    && AppDriver.screenText(d.getWindow().getDecorView()).contains(page.getString(R.string.change_password_success)) ? d : null;
        });
        ((AlertDialog) done).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button ends the session, and the bank records the logout for this login.
        AppDriver.waitFor("logout", () -> bank.loggedOut(AppTest.LOGIN));

        // The app starts again from its first screen.
        InfoActivity info = AppTest.start();
        // Clearing the toasts keeps an earlier toast from being taken as the answer to the new
        // login.
        ShadowToast.reset();
        AppTest.enterCredentials(info, AppTest.LOGIN, PASSWORD);
        assertEquals("Неверный логин или пароль", toast());
    }

    @Test
    public void wrongCurrentPasswordIsShownOnItsField() {
        SettingsActivity page = credentials(bank);
        fill(page, R.id.field_old_password, "wrong");
        fill(page, R.id.field_new_password, "NewPass2025!");
        fill(page, R.id.field_new_password_confirmation, "NewPass2025!");
        page.findViewById(R.id.btn_change_password).performClick();
        // The bank's refusal is shown on the current-password field, not as a toast.
        shows(page.findViewById(R.id.field_old_password), "Неверный текущий пароль");
        // A refused change must leave the session open.
        assertFalse(bank.loggedOut(AppTest.LOGIN));
    }

    @Test
    public void mismatchedConfirmationIsRefusedBeforeSending() {
        SettingsActivity page = credentials(bank);
        fill(page, R.id.field_old_password, PASSWORD);
        fill(page, R.id.field_new_password, "NewPass2025!");
        fill(page, R.id.field_new_password_confirmation, "NewPass2026!");
        page.findViewById(R.id.btn_change_password).performClick();
        // The mismatch is reported on the confirmation field, and the page stays open.
        shows(page.findViewById(R.id.field_new_password_confirmation),
                page.getString(R.string.change_password_dialog_error_confirmation));
        assertFalse(page.isFinishing());
    }

    @Test
    public void changeLoginShowsNewLogin() {
        SettingsActivity page = credentials(bank);
        // The login shown before the change matches the one the test logged in with.
        shows(page.findViewById(R.id.text_current_login), AppTest.LOGIN);
        fill(page, R.id.field_new_login, "ivanov_new");
        fill(page, R.id.field_password, PASSWORD);
        page.findViewById(R.id.btn_change_login).performClick();
        assertEquals(page.getString(R.string.change_login_success), toast());
        // After the success toast, the same page shows the new login without being reopened.
        shows(page.findViewById(R.id.text_current_login), "ivanov_new");
    }

    /** Ticking SMS for logins is saved at the bank: the screen opened again shows both channels. */
    @Test
    public void userNotificationChoiceIsSavedAtBank() {
        SettingsActivity settings = settings(bank);
        AppDriver.clickText(settings.findViewById(R.id.list), settings.getString(R.string.settings_user_ntfs));
        UserNtfsActivity ntfs = AppDriver.next(UserNtfsActivity.class);
        shows(ntfs, "Вход в систему");
        AppDriver.clickText(ntfs.findViewById(R.id.list), "Вход в систему");
        // Waits until the latest dialog is a showing AlertDialog, the choice dialog the row
        // opened.
        AlertDialog dialog = AppDriver.waitFor("choice", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        AppDriver.clickText(dialog.getWindow().getDecorView(), "SMS/PUSH");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(ntfs.getString(R.string.settings_ntfs_saved), toast());

        // The settings hub is still in the stack, so clicking its row again opens a new
        // notifications screen that reads from the bank.
        AppDriver.clickText(settings.findViewById(R.id.list), settings.getString(R.string.settings_user_ntfs));
        UserNtfsActivity again = AppDriver.next(UserNtfsActivity.class);
        shows(again, "SMS/PUSH, E-mail");
    }

    /** The customer's settings hold the bank's events and the notification service's; a changed choice is kept. */
    @Test
    public void customerNotificationChoiceIsSavedAtBank() {
        SettingsActivity settings = settings(bank);
        AppDriver.clickText(settings.findViewById(R.id.list), settings.getString(R.string.settings_customer_ntfs));
        CustomerNtfsActivity ntfs = AppDriver.next(CustomerNtfsActivity.class);
        String text = shows(ntfs, "Отправка документа в АБС");
        // The message is the whole screen text, so a failure shows what was listed.
        assertTrue(text, text.contains("Операции по картам"));
        AppDriver.clickText(ntfs.findViewById(R.id.list), "Отправка документа в АБС");
        AlertDialog dialog = AppDriver.waitFor("choice", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        AppDriver.clickText(dialog.getWindow().getDecorView(), "SMS/PUSH");
        // Cleared here so that the toast from before the save cannot satisfy the check below.
        ShadowToast.reset();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(ntfs.getString(R.string.settings_ntfs_saved), toast());

        AppDriver.clickText(settings.findViewById(R.id.list), settings.getString(R.string.settings_customer_ntfs));
        CustomerNtfsActivity again = AppDriver.next(CustomerNtfsActivity.class);
        shows(again, "SMS/PUSH, E-mail");
    }

    @Test
    public void requisitesShowAndSaveAddress() {
        MainActivity main = AppTest.login(bank);
        drawer(main, R.string.main_drawer_requisites);
        CustomerDetailsActivity details = AppDriver.next(CustomerDetailsActivity.class);
        // The seeded address and number both appear before anything is edited.
        shows(details, "г. Москва, ул. Тверская, д. 1, кв. 1");
        shows(details, "770112345678");
        fill(details, R.id.field_address, "г. Москва, ул. Арбат, д. 2");
        details.findViewById(R.id.btn_save).performClick();
        assertEquals(details.getString(R.string.customer_details_saved), toast());

        // Reopened from the same main screen, so the new address must come from what the bank
        // saved.
        drawer(main, R.string.main_drawer_requisites);
        CustomerDetailsActivity again = AppDriver.next(CustomerDetailsActivity.class);
        shows(again, "г. Москва, ул. Арбат, д. 2");
    }

    @Test
    public void tariffsListTheBanksTariffBooks() {
        SettingsActivity settings = settings(bank);
        AppDriver.clickText(settings.findViewById(R.id.list), settings.getString(R.string.settings_tariffs));
        // Tariffs open in a dialog of any type, so only a showing dialog is awaited, not an
        // AlertDialog.
        Dialog dialog = AppDriver.waitFor("tariffs", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        shows(dialog.getWindow().getDecorView(), "tariffs_physical.pdf");
    }

    @Test
    public void tariffBookWithSpaceInItsNameIsListed() throws Exception {
        // bankWith rebuilds the bank from a changed seed by adding a tariff file whose name
        // contains a space. The field must take the new bank so tearDown closes it.
        bank = ProductsJobsTest.bankWith(bank, seed -> seed.getAsJsonObject("configParams")
                .getAsJsonObject("ibank.physical.tariff.file_name_parameters_list").addProperty("Тарифы 2025.pdf", "2025-06-01 10:00"));
        SettingsActivity settings = settings(bank);
        AppDriver.clickText(settings.findViewById(R.id.list), settings.getString(R.string.settings_tariffs));
        Dialog dialog = AppDriver.waitFor("tariffs", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        shows(dialog.getWindow().getDecorView(), "Тарифы 2025.pdf");
    }

    /** Without the platform's push service (no Play services here) push settings say so and offer no registration. */
    @Test
    public void pushSettingsWithoutPushServiceOfferNoRegistration() {
        SettingsActivity settings = settings(bank);
        AppDriver.clickText(settings.findViewById(R.id.list), settings.getString(R.string.settings_push));
        PushSettingsActivity push = AppDriver.next(PushSettingsActivity.class);
        shows(push.findViewById(R.id.text_push_state), push.getString(R.string.push_settings_state_unavailable));
        // The toggle is GONE, not merely disabled, so the screen offers no registration at all.
        assertEquals(View.GONE, push.findViewById(R.id.btn_push_toggle).getVisibility());
    }
}
