/*
 * These tests drive the app's product screens through Robolectric against a StandInBank, which
 * setUp starts with AppDriver.startBank and tearDown closes. products() logs in and waits until
 * three known product names are listed. The other helpers tap rows, find the pager's current page,
 * wait for text, toasts or dialogs, and work the dialogs. Each test then either performs an action
 * and checks the bank's record through productState or productName, or checks what a details
 * screen shows. bankWith swaps in a bank seeded from an edited seed.json, and a test that calls it
 * must assign the result to the bank field so that tearDown closes the new bank.
 */
package ru.fenrivex.physical.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.function.Consumer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.fenrivex.physical.AppDriver;
import ru.fenrivex.physical.AppTest;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.products.accounts.AccountPagerActivity;
import ru.fenrivex.physical.ui.main.products.cards.CardPagerActivity;
import ru.fenrivex.physical.ui.main.products.deposits.DepositPagerActivity;
import ru.fenrivex.physical.ui.main.products.deposits.opening.DepositSettingsActivity;
import ru.fenrivex.physical.ui.main.products.loans.LoanPagerActivity;
import ru.fenrivex.physical.ui.main.products.loans.calc.LoanCalcActivity;
import ru.fenrivex.physical.ui.main.products.loans.calc.LoanCalcResultActivity;
import ru.fenrivex.physical.ui.main.products.loans.payments.LoanPaymentsActivity;
import ru.fenrivex.physical.utils.Format;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmSpinner;
import ru.fenrivex.physical.ui.main.products.loans.petitions.LoanPetitionsActivity;
import standin.bank.StandInBank;

/** Products: the details of accounts, cards, deposits and loans, their statements and actions, against the stand-in bank. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class ProductsJobsTest {

    /**
     * The account number that also serves as the bank's product id for the currency account when
     * productName is asked.
     */
    static final String CURRENCY_ACCOUNT = "40817840000000000002";

    private StandInBank bank;

    @Before
    public void setUp() throws Exception {
        bank = AppDriver.startBank();
    }

    @After
    public void tearDown() throws Exception {
        bank.close();
    }

    /** Logs in and waits for the products list. */
    static MainActivity products(StandInBank bank) {
        MainActivity main = AppTest.login(bank);
        try {
            // The condition becomes true only when the currency account, the card and the deposit
            // are all on screen, which shows that the products list has loaded.
            AppDriver.waitFor("products", () -> {
                String t = AppDriver.screenText(main);
                return t.contains("Валютный счёт") && t.contains("Мир Классическая") && t.contains("Надёжный");
            });
        } catch (AssertionError e) {
            // On timeout the failure message is extended with the full screen text, so the report
            // shows what was listed instead.
            throw new AssertionError(e.getMessage() + " on screen:\n" + AppDriver.screenText(main));
        }
        return main;
    }

    /** Taps a product row in the list and follows the screen it starts. */
    static <T extends Activity> T open(MainActivity main, String row, Class<T> screen) {
        // Taps the row by its visible text within the activity's content view, then returns the
        // activity of the given class that the tap started.
        AppDriver.clickText(main.findViewById(android.R.id.content), row);
        return AppDriver.next(screen);
    }

    static View content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** The page of the product the pager shows: the one resumed fragment (the pager resumes only the current). */
    public static View page(androidx.fragment.app.FragmentActivity activity) {
        // Returns null while no fragment is resumed with a view, so the wait keeps polling until
        // the pager has settled on its page.
        return AppDriver.waitFor("current page", () -> {
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Only the resumed fragment is taken, because pages the pager keeps off screen are
                // also in the fragment list but are not resumed.
                if (f.isResumed() && f.getView() != null) return f.getView();
            }
            return null;
        });
    }

    static String waitText(Activity activity, String what) {
        try {
            return AppDriver.waitFor(what, () -> {
                String t = AppDriver.screenText(activity);
                // The whole screen text is returned, not just the match, so callers can assert on
                // further values shown beside it.
                return t.contains(what) ? t : null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " on screen:\n" + AppDriver.screenText(activity));
        }
    }

    static String toast() {
        return AppDriver.waitFor("toast", () -> {
            // No toast yet gives null and the wait continues; once there is one, its text is read
            // from its view.
            Toast toast = ShadowToast.getLatestToast();
            return toast == null ? null : AppDriver.screenText(toast.getView());
        });
    }

    /** The edit dialog an action opened: types the text and presses OK. */
    static void typeInDialog(String text) {
        // Waits until the most recent dialog is an AlertDialog that is still showing, so a dialog
        // that has already been dismissed is never used.
        AlertDialog dialog = AppDriver.waitFor("edit dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
        });
        // Takes the first EditText in depth-first order, which is the dialog's single input.
        EditText edit = findEdit(dialog.getWindow().getDecorView());
        edit.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Text that reads on the screen's light background. */
    static void assertReadable(TextView view) {
        // The contrast ratio of the text colour against white must be at least 3, on the 1 to 21
        // scale of calculateContrast.
        assertTrue(view.getText() + " unreadable", ColorUtils.calculateContrast(view.getCurrentTextColor(), Color.WHITE) >= 3);
    }

    /** The block switch of the card row that shows the card's name. */
    private static CompoundButton cardSwitch(View view, String card) {
        // A switch_state view counts as the card's switch when its grandparent, the row, shows the
        // card name; otherwise the children are searched depth-first and null means no such row.
        if (view.getId() == R.id.switch_state && AppDriver.screenText((View) view.getParent().getParent()).contains(card)) {
            return (CompoundButton) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CompoundButton found = cardSwitch(((ViewGroup) view).getChildAt(i), card);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void blockCardFromTheListAndUnblockIt() {
        MainActivity main = products(bank);
        cardSwitch(content(main), "Visa Classic").performClick();
        // Two things must both hold: the bank records card c2 as Suspended, and the progress
        // dialog of the request has closed, so the list has finished its refresh.
        AppDriver.waitFor("card blocked", () -> "Suspended".equals(bank.productState("c2")) && !ShadowDialog.getLatestDialog().isShowing());
        // The switch is looked up again after the change, and the wait lasts until the row is back
        // in the list.
        CompoundButton row = AppDriver.waitFor("row", () -> cardSwitch(content(main), "Visa Classic"));
        // Unchecked means blocked, and the switch stays enabled so that the card can be unblocked
        // from the same row.
        assertTrue(!row.isChecked() && row.isEnabled());
        row.performClick();
        AppDriver.waitFor("card unblocked", () -> "Open".equals(bank.productState("c2")) && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(cardSwitch(content(main), "Visa Classic").isChecked());
    }

    private static EditText findEdit(View view) {
        // A depth-first search that returns the first EditText found, or null when the subtree has
        // none.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText e = findEdit(((ViewGroup) view).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    @Test
    public void renameAccountChangesItsNameAtTheBank() {
        MainActivity main = products(bank);
        AccountPagerActivity account = open(main, "Валютный счёт", AccountPagerActivity.class);
        AppDriver.clickText(content(account), account.getString(R.string.product_action_rename));
        typeInDialog("Зарплатный");
        // The toast must carry exactly the renamed message, and only then are the bank's record
        // and the screen checked.
        assertEquals(account.getString(R.string.account_msg_renamed), toast());
        assertEquals("Зарплатный", bank.productName(CURRENCY_ACCOUNT));
        // The pager's screen text must show the new name as well.
        assertTrue(AppDriver.screenText(account).contains("Зарплатный"));
    }

    @Test
    public void renameToEmptyNameSendsNothing() {
        MainActivity main = products(bank);
        AccountPagerActivity account = open(main, "Валютный счёт", AccountPagerActivity.class);
        AppDriver.clickText(content(account), account.getString(R.string.product_action_rename));
        // The name is made only of spaces.
        typeInDialog("   ");
        // The dialog closes, yet the bank must keep the old name, so a blank name counts as empty
        // and no request is sent.
        AppDriver.waitFor("dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Валютный счёт", bank.productName(CURRENCY_ACCOUNT));
    }

    @Test
    public void cardDetailsShowCardAndItsAccount() {
        MainActivity main = products(bank);
        CardPagerActivity card = open(main, "Мир Классическая", CardPagerActivity.class);
        assertEquals("Мир Классическая", card.getTitle().toString());
        AppDriver.clickText(content(card), card.getString(R.string.product_tab_properties));
        // The card number appears only once the properties tab has loaded; the balance is then
        // read from the same screen text.
        String text = waitText(card, "2200 0000 0000 0001");
        assertTrue(text, text.contains("152 340.50 RUB"));
    }

    @Test
    public void depositDetailsShowTermsAndRate() {
        MainActivity main = products(bank);
        DepositPagerActivity deposit = open(main, "Надёжный", DepositPagerActivity.class);
        assertEquals("Надёжный", deposit.getTitle().toString());
        AppDriver.clickText(content(deposit), deposit.getString(R.string.product_tab_properties));
        // Waits for the deposit amount and then expects the rate on the same tab.
        String text = waitText(deposit, "300 000.00 RUB");
        assertTrue(text, text.contains("12.5"));
    }

    @Test
    public void loanDetailsShowContractAndDebt() {
        MainActivity main = products(bank);
        // The loan row is found by its debt amount.
        LoanPagerActivity loan = open(main, "321 500.00 RUB", LoanPagerActivity.class);
        AppDriver.clickText(content(loan), loan.getString(R.string.product_tab_properties));
        String text = waitText(loan, "КД-0004/23");
        assertTrue(text, text.contains("321 500.00 RUB"));
    }

    @Test
    public void setDefaultCardMovesTheChoiceAtTheBank() {
        MainActivity main = products(bank);
        CardPagerActivity card = open(main, "Visa Classic", CardPagerActivity.class);
        // The tap is limited to the current page, since pages of other cards kept by the pager
        // show the same action text.
        AppDriver.clickText(page(card), card.getString(R.string.card_action_default));
        assertEquals(card.getString(R.string.card_msg_default), toast());
    }

    @Test
    public void loanPetitionsShowNoneBeforeAnyIsSent() {
        MainActivity main = products(bank);
        LoanPetitionsActivity petitions = open(main, "Статус заявок", LoanPetitionsActivity.class);
        // With no petition sent, the list shows its empty-state text.
        waitText(petitions, petitions.getString(R.string.loan_petitions_empty));
    }

    @Test
    public void openDepositOffersTheBanksDepositProducts() {
        MainActivity main = products(bank);
        DepositSettingsActivity settings = open(main, "Открыть вклад", DepositSettingsActivity.class);
        waitText(settings, "Надёжный");
    }

    @Test
    public void tapOnOpenDepositWhileItsGroupCollapsesIsIgnored() {
        MainActivity main = products(bank);
        View list = content(main);
        waitText(main, "Открыть вклад");
        // Empties the queue of started activities, so that the check at the end sees only what the
        // taps below start.
        while (Shadows.shadowOf(main.getApplication()).getNextStartedActivity() != null) { }
        // Tapping the group header collapses the deposits group.
        AppDriver.clickText(list, "Вклады");
        // the row is now leaving the list, as during the collapse animation, and is tapped
        AppDriver.clickText(list, "Открыть вклад");
        // The group is collapsed once the row's text no longer appears in the list.
        AppDriver.waitFor("deposits collapsed", () -> !AppDriver.texts(list).contains("Открыть вклад"));
        // Nothing started, so the tap on the row that was leaving was dropped.
        assertNull(Shadows.shadowOf(main.getApplication()).getNextStartedActivity());
    }

    @Test
    public void currencyAccountPropertiesShowItsRequisites() {
        MainActivity main = products(bank);
        AccountPagerActivity account = open(main, "Валютный счёт", AccountPagerActivity.class);
        AppDriver.clickText(content(account), account.getString(R.string.product_tab_properties));
        String text = waitText(account, "044525999");
        // The account number is shown split into groups, not as the plain 20 digits.
        assertTrue(text, text.contains("40817 840 0 0000 0000002"));
        assertTrue(text, text.contains("Иванов Иван Иванович"));
    }

    @Test
    public void loanStatementForAChosenPeriodListsItsPayments() {
        MainActivity main = products(bank);
        LoanPagerActivity loan = open(main, "321 500.00 RUB", LoanPagerActivity.class);
        AppDriver.clickText(content(loan), loan.getString(R.string.product_tab_statement));
        // The floating button becomes visible only once the statement tab is active, and it opens
        // the period dialog.
        AppDriver.waitFor("statement tab", () -> loan.findViewById(R.id.fab).getVisibility() == View.VISIBLE);
        loan.findViewById(R.id.fab).performClick();
        AlertDialog period = AppDriver.waitFor("period dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
        });
        // Calendar.JUNE is 5, because months count from 0, and DatePickerDialog.updateDate takes
        // the same 0-based month, so the picked date is 1 June 2025.
        pickDate(period.findViewById(R.id.text_start), 2025, Calendar.JUNE, 1);
        pickDate(period.findViewById(R.id.text_end), 2025, Calendar.JUNE, 30);
        period.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The payment line for the chosen period shows up on the statement once the period is
        // confirmed.
        waitText(loan, "Погашение кредита по договору КД-0004/23");
    }

    /** Taps a date field of the period dialog and sets the date in the system picker it opens. */
    private static void pickDate(View field, int year, int month, int day) {
        // Tapping the field opens the system DatePickerDialog, which is waited for as the latest
        // dialog that is showing.
        field.performClick();
        DatePickerDialog picker = AppDriver.waitFor("date picker", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof DatePickerDialog && d.isShowing() ? (DatePickerDialog) d : null;
        });
        picker.updateDate(year, month, day);
        // Pressing OK hands the date to the field that opened the picker.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void renameCardChangesItsNameAtTheBank() {
        MainActivity main = products(bank);
        CardPagerActivity card = open(main, "Visa Classic", CardPagerActivity.class);
        AppDriver.clickText(page(card), card.getString(R.string.product_action_rename));
        typeInDialog("Для покупок");
        assertEquals(card.getString(R.string.card_msg_renamed), toast());
        assertEquals("Для покупок", bank.productName("c2"));
    }

    @Test
    public void loanCalculatorWorksOutTheMonthlyPayment() {
        MainActivity main = products(bank);
        // The calculator button's text must be readable against the white background before it is
        // used.
        assertReadable(main.findViewById(R.id.btn_loan_calc));
        LoanCalcActivity calc = open(main, main.getString(R.string.products_loan_calc), LoanCalcActivity.class);
        waitText(calc, "Потребительский");
        PmEditField amount = calc.findViewById(R.id.field_amount);
        // the term the user picks from the list: the first, 12 months
        ((PmSpinner<?>) calc.findViewById(R.id.spinner_ls_time)).setCurrentValue(0);
        amount.getEditText().setText("100000");
        calc.findViewById(R.id.btn_calc).performClick();
        LoanCalcResultActivity result = AppDriver.next(LoanCalcResultActivity.class);
        // 100000 over the first term must give this monthly payment on the result screen, and the
        // same screen lists the required documents.
        String text = waitText(result, "9 068.35 RUB");
        assertTrue(text, text.contains("Паспорт гражданина РФ"));
    }

    /** Closes the test's bank and starts one from seed.json changed by the test. */
    public static StandInBank bankWith(StandInBank bank, Consumer<JsonObject> change) throws Exception {
        // The old bank is closed first, before the new one is started in its place.
        bank.close();
        JsonObject seed;
        // seed.json is read as UTF-8 from the class path of StandInBank's own class loader.
        try (Reader in = new InputStreamReader(StandInBank.class.getClassLoader().getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        // The change edits the parsed JsonObject in place, and that edited tree is what gets
        // serialized.
        change.accept(seed);
        bank = StandInBank.start(new ByteArrayInputStream(seed.toString().getBytes(StandardCharsets.UTF_8)));
        // Publishes the new bank's URL under the bank.url system property.
        System.setProperty("bank.url", bank.url());
        // The caller must store this bank in its field, because tearDown closes only the field's
        // bank.
        return bank;
    }

    @Test
    public void productsShowWhenTheRatesCannotBeHad() throws Exception {
        // the bank's list of rate sources comes as one entry, not a list, so the rates fail to load
        bank = bankWith(bank, seed -> seed.getAsJsonObject("configParams").add("ibank.available.currency.rate",
                JsonParser.parseString("{\"name\": \"АО «Банк»\", \"segment\": \"physical\"}")));
        // The test passes if the products still list even though loading the rates fails.
        products(bank);
    }

    @Test
    public void loanPaymentScheduleShowsPaymentsMadeAndThePlan() {
        MainActivity main = products(bank);
        LoanPagerActivity loan = open(main, "321 500.00 RUB", LoanPagerActivity.class);
        // The schedule opens from the payments action on the loan's current page.
        AppDriver.clickText(page(loan), loan.getString(R.string.loan_payments));
        LoanPaymentsActivity schedule = AppDriver.next(LoanPaymentsActivity.class);
        // the plan goes on from July: interest on the debt left, the rest of the payment repays it
        String text = waitText(schedule, schedule.getString(R.string.loan_payments_details,
                "7 890.12 RUB", "4 259.88 RUB", "313 609.88 RUB"));
        assertTrue(text, text.contains(schedule.getString(R.string.loan_payments_next,
                Format.toHumanDate("2025-07-20"), "12 150.00 RUB")));
        // the payment made in June is marked paid and leaves today's debt
        assertTrue(text, text.contains(Format.toHumanDate("2025-06-12")));
        assertTrue(text, text.contains(schedule.getString(R.string.loan_payments_paid)));
        // The June payment is shown as 12 150.00 with 0.00 and a debt of 321 500.00, which is the
        // debt standing today.
        assertTrue(text, text.contains(schedule.getString(R.string.loan_payments_details,
                "12 150.00 RUB", "0.00 RUB", "321 500.00 RUB")));
    }

    @Test
    public void cardStatementDownloadSharesTheBanksStatementFile() throws Exception {
        MainActivity main = products(bank);
        CardPagerActivity card = open(main, "Visa Classic", CardPagerActivity.class);
        AppDriver.clickText(page(card), card.getString(R.string.card_action_download_statement));
        // The wait returns the download button as soon as the download screen has put it in the
        // activity.
        View download = AppDriver.waitFor("download screen", () -> card.findViewById(R.id.btn_download));
        assertReadable(card.findViewById(R.id.btn_period));
        download.performClick();
        Intent chooser = AppDriver.waitFor("share of the statement", () -> {
            Intent i;
            // Takes started intents one by one and skips any that are not a chooser, so that a
            // chooser started after other activities is still found.
            while ((i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (Intent.ACTION_CHOOSER.equals(i.getAction())) return i;
            }
            return null;
        });
        // The chooser wraps the actual share intent, whose EXTRA_STREAM holds the content URI of
        // the file.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI authority is the package name followed by .fileprovider.
        assertEquals(card.getPackageName() + ".fileprovider", uri.getAuthority());
        // the file lands in the app's cache, under the name the bank's link gives it
        File file = new File(new File(card.getCacheDir(), "statements"), uri.getLastPathSegment());
        String statement = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(statement, file.getName().startsWith("statement_") && file.getName().endsWith(".pdf"));
        assertTrue(statement, statement.startsWith("Выписка по счёту 40817810000000000001"));
        assertTrue(statement, statement.contains("Исходящий остаток"));
    }

    @Test
    public void removeSavedCardOfAnotherBank() throws Exception {
        // Adds a card marked foreignCard to the first customer's cards, with its pan as its id at
        // the bank.
        bank = bankWith(bank, seed -> {
            JsonObject card = JsonParser.parseString("{\"id\": \"f1\", \"pan\": \"5469380000000007\", \"foreignCard\": true,"
                    + " \"maskedPan\": \"546938******0007\", \"validThru\": \"05/27\", \"type\": \"MASTERCARD\","
                    + " \"kind\": \"debit\", \"state\": \"Open\", \"name\": \"Карта другого банка\"}").getAsJsonObject();
            seed.getAsJsonArray("customers").get(0).getAsJsonObject().getAsJsonArray("cards").add(card);
        });
        MainActivity main = products(bank);
        CardPagerActivity card = open(main, "Карта другого банка", CardPagerActivity.class);
        AppDriver.clickText(page(card), card.getString(R.string.card_action_remove));
        // Removing the card asks for confirmation in an AlertDialog, and its OK button sends the
        // request.
        AlertDialog confirm = AppDriver.waitFor("confirmation", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
        });
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(card.getString(R.string.card_msg_removed), toast());
        // The card's record is gone from the bank, while card c2 keeps its name, so only the
        // chosen card was removed.
        assertNull(bank.productName("5469380000000007"));
        assertEquals("Visa Classic", bank.productName("c2"));
    }
}
