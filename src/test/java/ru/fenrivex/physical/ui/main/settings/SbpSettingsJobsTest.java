/*
 * Drives the SBP screens reached from settings, app links and QR links, then reads the SBP state
 * the bank saved. Most flows end in signWithSms, which presses create, waits for the sign step and
 * for an SMS newer than the one seen before it, and signs with that code. Tests that need other
 * starting data restart the bank through reseed. reseed rereads seed.json, replaces one value of
 * the first customer and points bank.url at the new instance before login. Each test gets its own
 * bank, closed in tearDown.
 */
package ru.fenrivex.physical.ui.main.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Activity;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ru.fenrivex.physical.AppDriver;
import ru.fenrivex.physical.AppTest;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.views.TAssetPicker;
import ru.fenrivex.physical.templates.views.TCombo;
import ru.fenrivex.physical.templates.views.TSwitch;
import ru.fenrivex.physical.templates.views.selectablespinner.TSelectableSpinner;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.payments.PaymentsJobsTest;
import ru.fenrivex.physical.ui.main.payments.SbpJobsTest;
import ru.fenrivex.physical.ui.main.payments.qr.QrPaymentActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpActivity;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import standin.bank.StandInBank;

/**
 * SBP settings (opened from Settings: participation, default bank, banks allowed to pull, SBPay accounts), the SBP
 * consent and SBPay links, and C2B QR payments through the app's screens against the stand-in bank.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class SbpSettingsJobsTest {

    /**
     * CURRENT is looked up in balances and SBPay links. OWN_BANK is the bank id expected as the
     * default once one is set.
     */
    private static final String CURRENT = "40817810000000000001";
    private static final String OWN_BANK = "100000000999";

    private StandInBank bank;

    @Before
    public void setUp() throws Exception {
        bank = AppDriver.startBank();
    }

    @After
    public void tearDown() throws Exception {
        bank.close();
    }

    static <T extends View> List<T> views(View root, Class<T> type) {
        // Delegates to PaymentsJobsTest.views to collect the views of one type under the root.
        return PaymentsJobsTest.views(root, type);
    }

    static void type(PmEditField field, String text) {
        field.getEditText().setText(text);
    }

    /** Presses "create" on the SBP screen, then signs with the SMS code the bank sent. */
    static void signWithSms(StandInBank bank, Activity screen) {
        // The SMS from before the press is noted so the wait below accepts only a new code, not
        // one left from login or an earlier step.
        String before = bank.lastSms(AppTest.LOGIN);
        screen.findViewById(R.id.btn_create_payment).performClick();
        PmEditField code = AppDriver.waitFor("sign step", () -> {
            View v = screen.findViewById(R.id.field_code);
            return v != null && v.isShown() ? (PmEditField) v : null;
        });
        String sms = AppDriver.waitFor("SMS", () -> {
            String s = bank.lastSms(AppTest.LOGIN);
            return s != null && !s.equals(before) ? s : null;
        });
        type(code, sms);
        screen.findViewById(R.id.btn_pay).performClick();
    }

    /** Settings → СБП: the SBP settings form, loaded. */
    static SbpActivity sbpSettings(StandInBank bank) {
        SettingsActivity settings = SettingsJobsTest.settings(bank);
        // The settings row is found by its resource string, so the test follows the app's wording.
        String item = settings.getString(R.string.settings_item_sbp);
        AppDriver.clickText(settings.findViewById(R.id.list), item);
        SbpActivity sbp = AppDriver.next(SbpActivity.class);
        // The form counts as loaded once any TSwitch exists in its container.
        AppDriver.waitFor("settings form", () -> !views(sbp.findViewById(R.id.container), TSwitch.class).isEmpty());
        return sbp;
    }

    /** Restarts the bank from the seed with the first customer's default SBP bank set to another bank. */
    void seedWithDefaultBank(String sbpBankId) throws IOException {
        bank = reseed(bank, "sbpDefaultBank", new JsonPrimitive(sbpBankId));
    }

    /** Closes the bank and starts it again from the seed with one value of the first customer replaced. */
    static StandInBank reseed(StandInBank bank, String name, JsonElement value) throws IOException {
        JsonObject seed;
        // The seed is reread from the classpath on every call, so an earlier reseed is not carried
        // over; each call replaces exactly one value.
        try (InputStream in = StandInBank.class.getClassLoader().getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // JsonObject.add replaces any existing member of that name or adds a new one.
        seed.getAsJsonArray("customers").get(0).getAsJsonObject().add(name, value);
        // The old bank is closed before the new one starts.
        bank.close();
        StandInBank started = StandInBank.start(new ByteArrayInputStream(seed.toString().getBytes(StandardCharsets.UTF_8)));
        // bank.url is set to the new bank's url, so later logins reach this instance.
        System.setProperty("bank.url", started.url());
        return started;
    }

    /** Opens a drop-down field and taps the row that shows the text in the list it pops up. */
    static void pick(View field, String text) {
        field.findViewById(R.id.text_value).performClick();
        PaymentsJobsTest.choose(text);
    }

    /** A QR link of the seed's code, opened in the app as a link from outside (camera app, browser). */
    static <T extends Activity> T openQr(StandInBank bank, String link, Class<T> next) {
        // Logs in first, so the link opens into a logged-in app. The link then passes through
        // MainActivity and QrPaymentActivity before the screen asked for.
        AppTest.login(bank);
        AppDriver.openLink(link);
        AppDriver.next(MainActivity.class);
        AppDriver.next(QrPaymentActivity.class);
        return AppDriver.next(next);
    }

    @Test
    public void sbpSettingsSwitchOffIsSigned() {
        SbpActivity sbp = sbpSettings(bank);
        TSwitch allowed = views(sbp.findViewById(R.id.container), TSwitch.class).get(0);
        // The first switch starts on in the seed, and turning it off is what gets signed.
        assertEquals("true", allowed.getValue());
        allowed.setValue(false);
        signWithSms(bank, sbp);
        // Waits for the enabled flag the bank saved, not for anything on screen.
        AppDriver.waitFor("saved", () -> Boolean.FALSE.equals(bank.sbpSettings(AppTest.LOGIN).get("enabled")));
    }

    /** Presses a default-bank button and the step's "Продолжить"; returns the code dialog that opens. */
    static Dialog defaultBankCodeDialog(SbpActivity sbp, int button) {
        // The default-bank step has its own confirm button, btn_pay, which must be shown before it
        // is pressed. The code is then entered in a dialog instead of the form.
        sbp.findViewById(button).performClick();
        AppDriver.waitFor("confirm step", () -> {
            View v = sbp.findViewById(R.id.btn_pay);
            return v != null && v.isShown() ? v : null;
        }).performClick();
        return AppDriver.waitFor("code dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Only a dialog that is showing and holds a code field counts.
            return d != null && d.isShowing() && d.findViewById(R.id.field_code) != null ? d : null;
        });
    }

    /** The next SMS code the bank sends after the one given. */
    String nextSms(String before) {
        return AppDriver.waitFor("SMS", () -> {
            String s = bank.lastSms(AppTest.LOGIN);
            return s != null && !s.equals(before) ? s : null;
        });
    }

    @Test
    public void defaultBankIsSetWithTheSmsCode() throws IOException {
        // The seed starts with a different default bank, so setting this one is a real change.
        seedWithDefaultBank("100000000111");
        SbpActivity sbp = sbpSettings(bank);
        String before = bank.lastSms(AppTest.LOGIN);
        Dialog dialog = defaultBankCodeDialog(sbp, R.id.btn_set_default_bank);
        String sms = nextSms(before);
        PmEditField code = dialog.findViewById(R.id.field_code);
        // A wrong code is refused and changes nothing; the bank sends a new one.
        type(code, sms.equals("000000") ? "111111" : "000000");
        dialog.findViewById(R.id.btn_proceed).performClick();
        // The wrong code shows an error under the field, and the bank's default stays as seeded.
        AppDriver.waitFor("code error", () -> code.getTextError().isShown());
        assertEquals("100000000111", bank.sbpSettings(AppTest.LOGIN).get("defaultBank"));
        // After the refusal, the next SMS after the refused one is typed.
        type(code, nextSms(sms));
        dialog.findViewById(R.id.btn_proceed).performClick();
        AppDriver.waitFor("default bank", () -> OWN_BANK.equals(bank.sbpSettings(AppTest.LOGIN).get("defaultBank")));
        // A dialog other than the code dialog appearing marks the confirmation.
        AppDriver.waitFor("confirm dialog", () -> ShadowDialog.getLatestDialog() != dialog);
        SettingsJobsTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                sbp.getString(R.string.settings_sbp_confirm_dialog_message));
    }

    @Test
    public void defaultBankIsDeletedWithTheSmsCode() {
        SbpActivity sbp = sbpSettings(bank);
        String before = bank.lastSms(AppTest.LOGIN);
        Dialog dialog = defaultBankCodeDialog(sbp, R.id.btn_delete_default_bank);
        type(dialog.findViewById(R.id.field_code), nextSms(before));
        dialog.findViewById(R.id.btn_proceed).performClick();
        // A deleted default reads as null in the bank's settings.
        AppDriver.waitFor("no default bank", () -> bank.sbpSettings(AppTest.LOGIN).get("defaultBank") == null);
        AppDriver.waitFor("confirm dialog", () -> ShadowDialog.getLatestDialog() != dialog);
        SettingsJobsTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                sbp.getString(R.string.settings_sbp_confirm_delete_bank_dialog_message));
    }

    @Test
    public void c2bQrWithAmountIsPaid() {
        // openQr logs in and follows the link through to the SBP payment screen.
        SbpActivity sbp = openQr(bank,
                "https://qr.nspk.ru/AD1000000000000000000000000000000002?type=02&bank=100000000111&cur=RUB&crc=AB12", SbpActivity.class);
        SettingsJobsTest.shows(sbp, "Интернет-магазин «Полка»");
        AppDriver.waitFor("form", () -> sbp.findViewById(R.id.btn_create_payment) != null);
        double before = bank.balance(CURRENT);
        signWithSms(bank, sbp);
        AppDriver.waitFor("result", () -> AppDriver.screenText(sbp).contains(sbp.getString(R.string.sbp_state_acwp)));
        // The payment of 1 250 is debited from the current account.
        assertEquals(before - 1250, bank.balance(CURRENT), 0.001);
    }

    @Test
    public void pullBanksChosenInSettingsAreSaved() {
        SbpActivity settings = sbpSettings(bank);
        settings.findViewById(R.id.btn_select_pull_banks).performClick();
        SbpActivity pull = AppDriver.next(SbpActivity.class);
        SettingsJobsTest.shows(pull, "ПАО Сбербанк");
        // The picker spans the form, and its prompt is plain text.
        TSelectableSpinner picker = views(pull.findViewById(R.id.container), TSelectableSpinner.class).get(0);
        assertTrue(picker.getWidth() > 0);
        assertEquals(picker.getWidth(), views(picker, TCombo.class).get(0).getWidth());
        String text = AppDriver.screenText(pull);
        // A literal %1$s on screen would mean a format string was shown without its argument.
        assertFalse(text, text.contains("%1$s"));
        SbpJobsTest.searchPick(views(pull.findViewById(R.id.container), TCombo.class).get(0), "АО «Альфа-Банк»");
        signWithSms(bank, pull);
        // The saved list must equal these two ids in this order, because List.equals compares
        // element by element.
        AppDriver.waitFor("saved", () -> bank.sbpPullBanks(AppTest.LOGIN).equals(Arrays.asList("100000000111", "100000000008")));
    }

    @Test
    public void sbpayLinkAddsAnAccountWithTheSmsCode() {
        AppTest.login(bank);
        // SBPay's app asks to add a card with a link naming its token request.
        AppDriver.openLink("bank100000000999://sbpay/token?tokenIntentId=ti-7731");
        AppDriver.next(MainActivity.class);
        SbpActivity sbpay = AppDriver.next(SbpActivity.class);
        TAssetPicker account = AppDriver.waitFor("form", () -> {
            List<TAssetPicker> pickers = views(sbpay.findViewById(R.id.container), TAssetPicker.class);
            return pickers.isEmpty() ? null : pickers.get(0);
        });
        // The account row is matched by the last digits the picker shows.
        pick(account, "0000 0001");
        signWithSms(bank, sbpay);
        AppDriver.waitFor("linked", () -> bank.sbpayAccounts(AppTest.LOGIN).contains(CURRENT));
    }

    @Test
    public void sbpayAccountsAreListedInSettings() throws IOException {
        JsonArray linked = new JsonArray();
        linked.add(CURRENT);
        // The seed links CURRENT to SBPay, so the accounts screen lists it.
        bank = reseed(bank, "sbpayAccounts", linked);
        SbpActivity settings = sbpSettings(bank);
        settings.findViewById(R.id.btn_sbpay_accounts).performClick();
        SbpActivity accounts = AppDriver.next(SbpActivity.class);
        // The account number appears on screen grouped with spaces.
        SettingsJobsTest.shows(accounts, "40817 810 0 0000 0000001");
    }

    @Test
    public void sbpAgreementLinkConnectsSbpWithTheSmsCode() throws IOException {
        // SBP starts off in the seed, so the consent form opens with its switch set to false.
        bank = reseed(bank, "sbpEnabled", new JsonPrimitive(false));
        AppTest.login(bank);
        // The bank's consent link (from a message or the site) opens the SBP consent form.
        AppDriver.openLink("bank100000000999://sbp/agreements");
        AppDriver.next(MainActivity.class);
        SbpActivity consent = AppDriver.next(SbpActivity.class);
        TSwitch allowed = AppDriver.waitFor("consent form", () -> {
            List<TSwitch> switches = views(consent.findViewById(R.id.container), TSwitch.class);
            return switches.isEmpty() ? null : switches.get(0);
        });
        assertEquals("false", allowed.getValue());
        allowed.setValue(true);
        // where transfers and pulls from other banks go
        for (TAssetPicker account : views(consent.findViewById(R.id.container), TAssetPicker.class)) pick(account, "0000 0001");
        signWithSms(bank, consent);
        // Connected means the bank's saved enabled flag has become true.
        AppDriver.waitFor("connected", () -> Boolean.TRUE.equals(bank.sbpSettings(AppTest.LOGIN).get("enabled")));
    }
}
