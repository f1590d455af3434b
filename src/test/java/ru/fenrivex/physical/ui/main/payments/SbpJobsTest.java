/*
 * Drives the app under Robolectric through SBP flows against a StandInBank and checks both what
 * the screens show and the bank's own state: balances, pending pulls, allowed pull banks and the
 * last SMS. The helpers build on one another. sbpTransferForm walks from the payments tab through
 * the phone screen and the bank list to a ready SbpActivity. enterAmount fills the form's first
 * amount field, and signWithSms presses "create", waits for the code step and a fresh SMS, enters
 * it and pays. The helpers are static and take the bank as a parameter so that other job tests can
 * reuse them. Every step that depends on the app's asynchronous work goes through
 * AppDriver.waitFor rather than asserting at once.
 */
package ru.fenrivex.physical.ui.main.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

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
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.history.details.HistoryDetailsActivity;
import ru.fenrivex.physical.ui.main.products.accounts.AccountPagerActivity;
import ru.fenrivex.physical.ui.main.payments.transfer.phone.PhoneTransferActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpActivity;
import ru.fenrivex.physical.ui.widgets.country.PmCountryPhoneField;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TCombo;
import standin.bank.StandInBank;

/**
 * SBP jobs run through the app's screens against the stand-in bank: the transfer by phone, an incoming pull request
 * confirmed or rejected, the me2me pull from another bank and an allowed pull bank added from a link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class SbpJobsTest {

    /**
     * The account whose balance the pull tests read before and after the operation.
     */
    private static final String CURRENT = "40817810000000000001";
    /**
     * The number given to the account that seedWithSavingsAccount adds, so the test can read its
     * balance back by that number.
     */
    private static final String SAVINGS = "40817810000000000009";

    /**
     * Not final because seedWithSavingsAccount replaces it with a newly started instance partway
     * through a test.
     */
    private StandInBank bank;

    @Before
    public void setUp() throws Exception {
        bank = AppDriver.startBank();
    }

    @After
    public void tearDown() throws Exception {
        // Closes whichever instance is current, which after seedWithSavingsAccount is the reseeded
        // bank and not the one setUp started.
        bank.close();
    }

    /** Presses "create" on the SBP screen, then signs with the SMS code the bank sent. */
    static void signWithSms(StandInBank bank, Activity screen) {
        // The SMS seen before pressing "create" lets the wait below accept only a message that
        // arrives afterwards, so a code left over from an earlier signing in the same test is
        // never typed. When there was none, before is null, s.equals(null) is false, and any SMS
        // counts.
        String before = bank.lastSms("ivanov");
        screen.findViewById(R.id.btn_create_payment).performClick();
        // The code field must both exist and be shown; the cast to PmEditField happens only once
        // it is found.
        PmEditField code = AppDriver.waitFor("sign step", () -> {
            View v = screen.findViewById(R.id.field_code);
            return v != null && v.isShown() ? (PmEditField) v : null;
        });
        String sms = AppDriver.waitFor("SMS", () -> {
            String s = bank.lastSms("ivanov");
            return s != null && !s.equals(before) ? s : null;
        });
        // The text returned by lastSms is entered as is as the code.
        PaymentsJobsTest.type(code, sms);
        screen.findViewById(R.id.btn_pay).performClick();
    }

    /** Opens the SBP transfer form for the phone from the payments tab, through the phone screen and the payee's bank. */
    static SbpActivity sbpTransferForm(StandInBank bank, String phoneNumber, String payeeBank) {
        // Overload that first opens the payments tab through PaymentsJobsTest.paymentsTab.
        return sbpTransferForm(PaymentsJobsTest.paymentsTab(bank), phoneNumber, payeeBank);
    }

    static SbpActivity sbpTransferForm(MainActivity main, String phoneNumber, String payeeBank) {
        AppDriver.clickText(main.findViewById(R.id.pager), main.getString(R.string.payments_transfer_sbp));
        PhoneTransferActivity phone = AppDriver.next(PhoneTransferActivity.class);
        PmCountryPhoneField field = phone.findViewById(R.id.field_phone);
        field.setCurrentValue(phoneNumber);
        // "Next" is pressed only once the phone field has stopped working and has resolved a
        // country item for the number.
        AppDriver.waitFor("country of the number", () -> !field.isBusy() && field.getCurrentItem() != null);
        phone.findViewById(R.id.btn_next).performClick();
        // The bank list fills asynchronously, and clickText needs the payee bank's row to be
        // present.
        AppDriver.waitFor("banks", () -> AppDriver.texts(phone.findViewById(R.id.list)).contains(payeeBank));
        AppDriver.clickText(phone.findViewById(R.id.list), payeeBank);
        SbpActivity sbp = AppDriver.next(SbpActivity.class);
        // The form counts as ready only when it names the chosen bank and holds at least one
        // TAmount, because enterAmount takes element 0 of that list.
        AppDriver.waitFor("form", () -> AppDriver.texts(sbp.findViewById(R.id.container)).contains(payeeBank)
                && !PaymentsJobsTest.views(sbp.findViewById(R.id.container), TAmount.class).isEmpty());
        return sbp;
    }

    /** Taps a searchable list field and the row with the text in the search dialog it opens. */
    public static void searchPick(TCombo combo, String text) {
        combo.findViewById(R.id.text_value).performClick();
        ListView list = AppDriver.waitFor("search dialog", () -> {
            // getLatestDialog returns the most recently created dialog, and it is accepted only
            // while showing, so an earlier dismissed dialog is not searched.
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? (ListView) d.findViewById(R.id.search_list_view) : null;
        });
        // Each row is built with getView(i, null, list), so rows that are not laid out on screen
        // can also be matched. The first row whose text contains the given text, as a substring,
        // is clicked with its position and id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (AppDriver.screenText(row).contains(text)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        // Reached only when no row contains the text.
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Sets the text of the first EditText inside the container's first TAmount; no editor action
     * is sent.
     */
    static void enterAmount(SbpActivity sbp, String sum) {
        TAmount amount = PaymentsJobsTest.views(sbp.findViewById(R.id.container), TAmount.class).get(0);
        PaymentsJobsTest.views(amount, EditText.class).get(0).setText(sum);
    }

    /** Sends 1000 by SBP to the user's own phone in this bank from the payments tab; returns what the result shows. */
    static String sbpTransferByPhone(StandInBank bank, MainActivity main) {
        // The helper returns the whole screen text once the sbp_state_acwp state appears, so
        // callers can check any detail of the result.
        SbpActivity sbp = sbpTransferForm(main, "79161234567", "АО «Банк»");
        enterAmount(sbp, "1000");
        signWithSms(bank, sbp);
        return AppDriver.waitFor("result", () -> {
            String t = AppDriver.screenText(sbp);
            return t.contains(sbp.getString(R.string.sbp_state_acwp)) ? t : null;
        });
    }

    @Test
    public void sbpTransferByPhoneIsSignedAndExecuted() {
        String done = sbpTransferByPhone(bank, PaymentsJobsTest.paymentsTab(bank));
        // Sent to the own phone in this bank: the result names the payee as SBP shows them.
        assertTrue(done, done.contains("Иван Иванович И."));
    }

    /** The SBP transfer's entry in the history shows what SBP told of it; "Repeat" opens the SBP form for the same phone and bank. */
    @Test
    public void sbpTransferFromHistoryIsRepeated() {
        // The transfer is made from the same MainActivity whose history tab is then opened.
        MainActivity main = PaymentsJobsTest.paymentsTab(bank);
        sbpTransferByPhone(bank, main);
        View history = PaymentsJobsTest.historyTab(main);
        // The 1000 transfer appears in the history as a debit formatted "- 1 000.00 RUB"; the row
        // is clicked by that text.
        AppDriver.waitFor("transfer in the history", () -> AppDriver.texts(history).contains("- 1 000.00 RUB"));
        AppDriver.clickText(history, "- 1 000.00 RUB");
        HistoryDetailsActivity details = AppDriver.next(HistoryDetailsActivity.class);
        // The operation-id label shows only once the SBP details have loaded, so the assertion
        // below runs on the full details.
        String shown = AppDriver.waitFor("SBP details", () -> {
            String t = AppDriver.screenText(details);
            return t.contains(details.getString(R.string.sbp_operation_id)) ? t : null;
        });
        // The screen text puts the label and its value on separate lines, hence the newline. The
        // phone is shown formatted, while "Repeat" fills the form with the bare ten digits checked
        // below.
        assertTrue(shown, shown.contains(details.getString(R.string.history_details_payee_bank_name) + "\nАО «Банк»")
                && shown.contains("+7 (916) 123-45-67"));
        details.findViewById(R.id.btn_repeat_answer).performClick();
        SbpActivity again = AppDriver.next(SbpActivity.class);
        String form = AppDriver.waitFor("form", () -> {
            String t = AppDriver.screenText(again.findViewById(R.id.container));
            return t.contains("АО «Банк»") ? t : null;
        });
        assertTrue(form, form.contains("9161234567"));
    }

    @Test
    public void sbpTransferAboveBalanceIsRefused() {
        // "Create" is pressed directly rather than through signWithSms, because no sign step is
        // expected; 999999 exceeds the account's balance.
        SbpActivity sbp = sbpTransferForm(bank, "79161234567", "АО «Банк»");
        enterAmount(sbp, "999999");
        sbp.findViewById(R.id.btn_create_payment).performClick();
        // The bank's validation refuses it before any petition is saved or code sent.
        AppDriver.waitFor("refusal", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing()
                    && AppDriver.screenText(d.getWindow().getDecorView()).contains("Недостаточно средств на счёте");
        });
        // The code field was never built, so no signing was offered.
        assertNull(sbp.findViewById(R.id.field_code));
    }

    /** Another bank asks to pull 2500 from the user; after login the app opens the SBP confirmation screen. */
    static SbpActivity incomingPull(StandInBank bank) {
        // The request is registered at the bank before login, so the app meets it while logging in
        // and opens the confirmation screen by itself.
        bank.pullRequest("ivanov", 2500, "100000000111", "Пополнение");
        AppTest.login(bank);
        SbpActivity sbp = AppDriver.next(SbpActivity.class);
        // The requesting bank's name and the "create" button together mark the request as loaded.
        AppDriver.waitFor("request", () -> AppDriver.screenText(sbp).contains("ПАО Сбербанк")
                && sbp.findViewById(R.id.btn_create_payment) != null);
        return sbp;
    }

    @Test
    public void incomingPullIsConfirmedAfterLogin() {
        SbpActivity sbp = incomingPull(bank);
        // The balance is read after the request has been received but before signing, so the check
        // isolates the 2500 debit; 0.001 absorbs double rounding.
        double before = bank.balance(CURRENT);
        signWithSms(bank, sbp);
        AppDriver.waitFor("result", () -> AppDriver.screenText(sbp).contains(sbp.getString(R.string.me2me_state_confirmed)));
        // The money leaves the user's account for their account in the other bank; the request is answered.
        assertEquals(before - 2500, bank.balance(CURRENT), 0.001);
        // Confirming also answers the request at the bank, so nothing is left pending for the
        // user.
        assertFalse(bank.pullPending("ivanov"));
    }

    @Test
    public void incomingPullIsRejected() {
        SbpActivity sbp = incomingPull(bank);
        double before = bank.balance(CURRENT);
        // The screen finishes at once, but the rejection reaches the bank asynchronously, hence
        // the wait before the balance is checked as unchanged.
        sbp.findViewById(R.id.btn_reject_payment).performClick();
        assertTrue(sbp.isFinishing());
        AppDriver.waitFor("rejection at the bank", () -> !bank.pullPending("ivanov"));
        assertEquals(before, bank.balance(CURRENT), 0.001);
    }

    /**
     * Restarts the bank from the seed with a plain rouble account besides the card one: the list shows no card
     * account, and only a listed rouble account offers the pull from another bank.
     */
    void seedWithSavingsAccount() throws IOException {
        // The seed is read from the classpath resource seed.json; try-with-resources closes the
        // stream once parsing is done.
        JsonObject seed;
        try (InputStream in = StandInBank.class.getClassLoader().getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // The new account is a deep copy of the first customer's second account, so the original
        // entry is left as it was. Only its id, number, name and currency are overridden, and
        // every other field is kept.
        JsonArray accounts = seed.getAsJsonArray("customers").get(0).getAsJsonObject().getAsJsonArray("accounts");
        JsonObject savings = accounts.get(1).getAsJsonObject().deepCopy();
        savings.addProperty("id", "9");
        savings.addProperty("number", SAVINGS);
        savings.addProperty("name", "Накопительный счёт");
        savings.addProperty("currency", "RUB");
        accounts.add(savings);
        // The old instance is closed before the new one starts from the edited seed. bank.url is
        // then pointed at the new instance so that whatever reads that property reaches it.
        bank.close();
        bank = StandInBank.start(new ByteArrayInputStream(seed.toString().getBytes(StandardCharsets.UTF_8)));
        System.setProperty("bank.url", bank.url());
    }

    @Test
    public void me2mePullFromOtherBankCreditsTheAccount() throws IOException {
        // Reseeding must come before login, so the app sees the added account.
        seedWithSavingsAccount();
        MainActivity main = AppTest.login(bank);
        AppDriver.waitFor("products", () -> AppDriver.screenText(main).contains("Накопительный счёт"));
        AppDriver.clickText(main.findViewById(android.R.id.content), "Накопительный счёт");
        AccountPagerActivity account = AppDriver.next(AccountPagerActivity.class);
        String action = account.getString(R.string.me2me_title);
        AppDriver.waitFor("actions", () -> AppDriver.screenText(account).contains(action));
        AppDriver.clickText(account.findViewById(android.R.id.content), action);
        SbpActivity sbp = AppDriver.next(SbpActivity.class);
        AppDriver.waitFor("form", () -> !PaymentsJobsTest.views(sbp.findViewById(R.id.container), TAmount.class).isEmpty());
        double before = bank.balance(SAVINGS);
        // The first TCombo of the form is the source bank, picked through its search dialog.
        searchPick(PaymentsJobsTest.views(sbp.findViewById(R.id.container), TCombo.class).get(0), "ПАО Сбербанк");
        enterAmount(sbp, "3000");
        signWithSms(bank, sbp);
        AppDriver.waitFor("result", () -> AppDriver.screenText(sbp).contains(sbp.getString(R.string.sbp_state_acwp)));
        // The savings account is credited by exactly the 3000 pulled.
        assertEquals(before + 3000, bank.balance(SAVINGS), 0.001);
    }

    @Test
    public void linkAddsAnAllowedPullBank() {
        // The user is logged in first, so the link arrives in a running session.
        AppTest.login(bank);
        // The other bank's app sends the user back with a link naming itself.
        AppDriver.openLink("bank100000000999://sbp/me2me/confirmation?id=bank100000000008");
        // The link first brings up MainActivity, which then opens SbpActivity; both are taken in
        // that order.
        AppDriver.next(MainActivity.class);
        SbpActivity sbp = AppDriver.next(SbpActivity.class);
        AppDriver.waitFor("form", () -> AppDriver.screenText(sbp).contains("АО «Альфа-Банк»")
                && sbp.findViewById(R.id.btn_create_payment) != null);
        signWithSms(bank, sbp);
        // The bank records the identifier carried in the link's id parameter among the user's
        // allowed pull banks; this is polled because the signing completes asynchronously.
        AppDriver.waitFor("allowed", () -> bank.sbpPullBanks("ivanov").contains("100000000008"));
    }
}
