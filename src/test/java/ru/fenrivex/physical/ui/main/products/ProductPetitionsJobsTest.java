/*
 * Drives the app through product actions and petitions against a StandInBank, then checks the
 * bank's balances and product states or the screen text to see that the action took effect. Each
 * test gets a fresh bank from setUp, logs in, reaches a product's pager or a main-screen entry,
 * and opens a DocumentActivity form. It fills the form by template field names and presses the
 * create button (submit). It then signs with the SMS code the bank sent (sign) and waits for the
 * executed state (signed), in that order. All waiting goes through on, so a timeout reports what
 * the screen, dialog and toast showed.
 */
package ru.fenrivex.physical.ui.main.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.fenrivex.physical.AppDriver;
import ru.fenrivex.physical.AppTest;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.ProductsJobsTest;
import ru.fenrivex.physical.ui.main.banners.BannersActivity;
import ru.fenrivex.physical.ui.main.payments.PaymentsJobsTest;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.accounts.AccountPagerActivity;
import ru.fenrivex.physical.ui.main.products.cards.CardPagerActivity;
import ru.fenrivex.physical.ui.main.products.deposits.DepositPagerActivity;
import ru.fenrivex.physical.ui.main.products.deposits.opening.DepositSettingsActivity;
import ru.fenrivex.physical.ui.main.products.loans.LoanPagerActivity;
import ru.fenrivex.physical.ui.main.products.loans.calc.LoanCalcActivity;
import ru.fenrivex.physical.ui.main.products.loans.calc.LoanCalcResultActivity;
import ru.fenrivex.physical.ui.main.products.loans.petitions.LoanPetitionsActivity;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmSpinner;
import standin.bank.StandInBank;

/**
 * Product actions and petitions: closing an account or a deposit, loans applied for, repaid and their limit, a new card,
 * and the conditions of a deposit and of a bonus account, against the stand-in bank.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class ProductPetitionsJobsTest {

    /**
     * Account numbers the assertions read balances and states from; they must match accounts in
     * the bank's seed, since the tests never create them.
     */
    private static final String CURRENT = "40817810000000000001";
    private static final String USD = "40817840000000000002";
    private static final String LOAN_ACCOUNT = "45507810000000000004";
    private static final String GOLD = "20309A98000000000006";

    /**
     * Tests that reseed replace this with the bank bankWith returns, so tearDown closes whichever
     * bank the test ran against.
     */
    private StandInBank bank;

    @Before
    public void setUp() throws Exception {
        // A bank per test keeps balances and product states from leaking between tests that move
        // money.
        bank = AppDriver.startBank();
    }

    @After
    public void tearDown() throws Exception {
        // Closes the current field value, which after a reseed is the new bank rather than the one
        // setUp started.
        bank.close();
    }

    /** Waits for the condition; a failure names what the screen shows. */
    private static <T> T on(Activity activity, String what, Supplier<T> condition) {
        // Conditions here return null for not yet and a value once met, and on hands that value
        // back, as submit and sign use to get their views.
        try {
            return AppDriver.waitFor(what, condition);
        } catch (AssertionError e) {
            // The latest dialog is added to the message only while it is showing, so a dismissed
            // one from earlier does not mislead.
            Dialog d = ShadowDialog.getLatestDialog();
            Toast t = ShadowToast.getLatestToast();
            // The original error is kept as the cause, and the screen text is appended so a
            // timeout shows what was on screen instead.
            throw new AssertionError(e.getMessage() + " on:\n" + AppDriver.screenText(activity)
                    + (d != null && d.isShowing() ? "\ndialog: " + AppDriver.screenText(d.getWindow().getDecorView()) : "")
                    + (t != null ? "\ntoast: " + AppDriver.screenText(t.getView()) : ""), e);
        }
    }

    /**
     * Looks only at the activity's own screen text; dialogs and toasts are not searched, unlike
     * shown.
     */
    private static void waitText(Activity activity, String text) {
        on(activity, text, () -> AppDriver.screenText(activity).contains(text) ? true : null);
    }

    /** Waits for the text on the screen or in the dialog or toast it shows. */
    private static void shown(Activity activity, String text) {
        // Checks the activity, then a showing dialog, then the latest toast, so an error that any
        // of them carries counts.
        on(activity, text, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            Toast t = ShadowToast.getLatestToast();
            // Because && binds tighter than || and ?: binds loosest, the whole three-way test
            // decides between true and null.
            return AppDriver.screenText(activity).contains(text)
                    || d != null && d.isShowing() && AppDriver.screenText(d.getWindow().getDecorView()).contains(text)
                    || t != null && AppDriver.screenText(t.getView()).contains(text) ? true : null;
        });
    }

    /** Logs in, waits for the product row, taps it and follows the screen it starts. */
    private static <T extends Activity> T open(StandInBank bank, String row, Class<T> screen) {
        // Each call logs in again, so a test that needs the main screen afterwards uses login and
        // openFrom instead and keeps main.
        MainActivity main = AppTest.login(bank);
        return openFrom(main, row, screen);
    }

    private static <T extends Activity> T openFrom(MainActivity main, String row, Class<T> screen) {
        // The row must be on screen before clickText, since the products list loads from the bank
        // after login.
        waitText(main, row);
        // Clicks within the content root, so text in the action bar or elsewhere is not matched.
        AppDriver.clickText(main.findViewById(android.R.id.content), row);
        return AppDriver.next(screen);
    }

    /** Taps a product action on the pager's page: the actions are rows of the current page. */
    private static DocumentActivity action(Activity pager, String title) {
        // The action titles come from string resources the tests pass in, so a changed label
        // breaks only the lookup here.
        waitText(pager, title);
        AppDriver.clickText(pager.findViewById(android.R.id.content), title);
        return AppDriver.next(DocumentActivity.class);
    }

    /** The form's field of that template name, once the form shows it. */
    private static TemplateView field(Activity activity, String name) {
        // PaymentsJobsTest.field takes a DocumentActivity, so passing any other activity fails
        // with a ClassCastException.
        return (TemplateView) PaymentsJobsTest.field((DocumentActivity) activity, name);
    }

    /** Types into the form's text field of that name. */
    private static void type(Activity activity, String name, String text) {
        ((PmEditField) field(activity, name)).getEditText().setText(text);
    }

    /** Opens a picker's list as a tap does and taps the row that shows the text. */
    private static void pick(Activity activity, String name, String text) {
        ((View) field(activity, name)).findViewById(R.id.text_value).performClick();
        // The text must match the row as the picker shows it, such as a card number with spaces,
        // not the raw account number.
        PaymentsJobsTest.choose(text);
    }

    /** Step one's "create" button, once the form has loaded. */
    private static void submit(Activity activity) {
        // Waits until the button exists and is shown, since the form is built after its template
        // loads; the found view is returned by on.
        View button = on(activity, "form", () -> {
            View b = activity.findViewById(R.id.btn_create_payment);
            return b != null && b.isShown() ? b : null;
        });
        // Pressing create sends step one; when the bank refuses, the form stays on this step and
        // shows why, which accountWithMoneyOnItIsNotClosed relies on.
        button.performClick();
    }

    /** Step two: enters the code the bank sent by SMS (or the given one) and signs. */
    private static void sign(Activity activity, StandInBank bank, String code) {
        // The code field appears only once step one has been accepted, so waiting on it also
        // proves submit succeeded.
        PmEditField field = on(activity, "sign step", () -> {
            View f = activity.findViewById(R.id.field_code);
            return f != null && f.isShown() ? (PmEditField) f : null;
        });
        // The SMS is awaited even when a code is given, so a wrong-code test still needs the bank
        // to have sent one.
        String sms = AppDriver.waitFor("SMS", () -> bank.lastSms(AppTest.LOGIN));
        // A null code means sign with what the bank sent; any other value is entered as is.
        field.setCurrentValue(code != null ? code : sms);
        activity.findViewById(R.id.btn_pay).performClick();
    }

    private static void signed(Activity activity) {
        // The text is lowercased first, so the match holds whatever the case of the status line.
        on(activity, "signed", () -> AppDriver.screenText(activity).toLowerCase().contains("исполнен") ? true : null);
    }

    @Test
    public void depositClosedEarlyPaysItsMoneyToTheCard() {
        // The balance is read before opening anything, so the assertion measures only this
        // petition's transfer; with 50 000 on CURRENT beforehand it must hold 350 000 after.
        double before = bank.balance(CURRENT);
        DepositPagerActivity deposit = open(bank, "Надёжный", DepositPagerActivity.class);
        DocumentActivity petition = action(deposit, deposit.getString(R.string.deposit_action_close));
        pick(petition, "account", "2200 0000 0000 0001");
        field(petition, "accept").setValue("true");
        submit(petition);
        sign(petition, bank, null);
        signed(petition);
        // The deposit's whole 300 000 goes to the account behind the picked card; the 0.001 delta
        // absorbs floating-point error.
        assertEquals(before + 300000, bank.balance(CURRENT), 0.001);
        // Deposits are looked up by product id, while accounts further down are looked up by
        // number.
        assertEquals("closed", bank.productState("d1"));
    }

    @Test
    public void depositCloseSignedWithAWrongCodeLeavesItOpen() {
        DepositPagerActivity deposit = open(bank, "Надёжный", DepositPagerActivity.class);
        DocumentActivity petition = action(deposit, deposit.getString(R.string.deposit_action_close));
        pick(petition, "account", "2200 0000 0000 0001");
        field(petition, "accept").setValue("true");
        submit(petition);
        sign(petition, bank, "000000");
        // shown is used because the refusal may come as a dialog or a toast rather than screen
        // text.
        shown(petition, "Неверный код подтверждения");
        assertEquals("open", bank.productState("d1"));
        // The deposit's own account still holding 300 000 shows no money moved on a failed
        // signature.
        assertEquals(300000, bank.balance("42305810000000000003"), 0.001);
    }

    @Test
    public void emptyAccountIsClosed() throws Exception {
        // The added account has a zero balance, which is what lets closing it pass, in contrast to
        // the currency account below.
        bank = ProductsJobsTest.bankWith(bank, seed -> seed.getAsJsonArray("customers").get(0).getAsJsonObject().getAsJsonArray("accounts")
                .add(JsonParser.parseString("{\"id\": \"5\", \"number\": \"40817810000000000005\", \"name\": \"Накопительный счёт\","
                        + " \"type\": \"current\", \"kind\": \"passive\", \"currency\": \"RUB\", \"balance\": 0.0, \"availableBalance\": 0.0,"
                        + " \"state\": \"open\", \"allowInPayments\": true, \"allowOutPayments\": true, \"cardAccount\": false,"
                        + " \"branchId\": \"001\", \"openDate\": \"2025-01-10\"}")));
        AccountPagerActivity account = open(bank, "Накопительный счёт", AccountPagerActivity.class);
        DocumentActivity petition = action(account, account.getString(R.string.deposit_action_close));
        field(petition, "accept").setValue("true");
        submit(petition);
        sign(petition, bank, null);
        signed(petition);
        // The product state of an account is looked up by its account number.
        assertEquals("closed", bank.productState("40817810000000000005"));
    }

    @Test
    public void accountWithMoneyOnItIsNotClosed() {
        AccountPagerActivity account = open(bank, "Валютный счёт", AccountPagerActivity.class);
        // Read before the petition, so equality afterwards shows the refusal at step one sent no
        // new code.
        String sms = bank.lastSms(AppTest.LOGIN);
        DocumentActivity petition = action(account, account.getString(R.string.deposit_action_close));
        field(petition, "accept").setValue("true");
        submit(petition);
        // No sign step follows: the bank turns the petition down at submit with this message.
        shown(petition, "На счёте остались средства");
        assertEquals("open", bank.productState(USD));
        assertEquals(sms, bank.lastSms(AppTest.LOGIN));
    }

    @Test
    public void cardClosedFromItsScreen() {
        CardPagerActivity card = open(bank, "Visa Classic", CardPagerActivity.class);
        // Card closing is a button on the card's page, not an action row, so the page view is
        // searched and the next activity followed directly.
        AppDriver.clickText(ProductsJobsTest.page(card), card.getString(R.string.close_card_sign));
        DocumentActivity petition = AppDriver.next(DocumentActivity.class);
        field(petition, "agr").setValue("true");
        submit(petition);
        sign(petition, bank, null);
        signed(petition);
        assertEquals("closed", bank.productState("c2"));
    }

    @Test
    public void loanAppliedForShowsInLoanPetitions() {
        MainActivity main = AppTest.login(bank);
        LoanCalcActivity calc = openFrom(main, main.getString(R.string.products_loan_calc), LoanCalcActivity.class);
        waitText(calc, "Потребительский");
        ((PmSpinner<?>) calc.findViewById(R.id.spinner_ls_time)).setCurrentValue(0);
        ((PmEditField) calc.findViewById(R.id.field_amount)).getEditText().setText("100000");
        calc.findViewById(R.id.btn_calc).performClick();
        LoanCalcResultActivity result = AppDriver.next(LoanCalcResultActivity.class);
        result.findViewById(R.id.btn_apply).performClick();
        DocumentActivity petition = AppDriver.next(DocumentActivity.class);
        // These values go into template fields by name and must be options the bank's form
        // accepts, such as the product code and term in months.
        field(petition, "credit").setValue("POTREB");
        field(petition, "srok").setValue("12");
        type(petition, "sum", "100000");
        type(petition, "nomer_mob", "9161234567");
        type(petition, "mail", "ivanov@example.ru");
        field(petition, "way").setValue("0");
        field(petition, "accept").setValue("true");
        submit(petition);
        sign(petition, bank, null);
        signed(petition);
        // Reuses the main screen from the login, since the calculator flow left it underneath.
        LoanPetitionsActivity petitions = openFrom(main, "Статус заявок", LoanPetitionsActivity.class);
        // The list shows the 100000 sum formatted with spaces between thousands and two decimals.
        waitText(petitions, "100 000.00");
    }

    @Test
    public void depositConditionsShowWhenTheOpeningFormIsConfirmed() {
        MainActivity main = AppTest.login(bank);
        DepositSettingsActivity settings = openFrom(main, "Открыть вклад", DepositSettingsActivity.class);
        waitText(settings, "Надёжный");
        AppDriver.clickText(settings.findViewById(android.R.id.content), "Надёжный");
        DocumentActivity petition = AppDriver.next(DocumentActivity.class);
        pick(petition, "accountFrom", "2200 0000 0000 0001");
        android.widget.EditText amount = ((PmEditField) field(petition, "amount")).getEditText();
        amount.setText("50000");
        // Sends the Done action as the keyboard's Done key would, after the amount is set and
        // before the confirmation box is ticked.
        amount.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        field(petition, "confirmation").setValue("true");
        // the bank's conditions for the amount and the term the form proposes: a year at 12.5%
        waitText(petition, "Ставка: 12.5% годовых");
    }

    /** A deposit with no term limit ("unlimit") opens its form at the first tier's rate. */
    @Test
    public void depositWithoutTermLimitOpensItsForm() throws Exception {
        // Only the first deposit product is changed, which is the one shown as the deposit row the
        // test taps.
        bank = ProductsJobsTest.bankWith(bank, seed -> seed.getAsJsonArray("depositProducts").get(0).getAsJsonObject()
                .addProperty("maxAvailableTime", "unlimit"));
        MainActivity main = AppTest.login(bank);
        DepositSettingsActivity settings = openFrom(main, "Открыть вклад", DepositSettingsActivity.class);
        waitText(settings, "Надёжный");
        AppDriver.clickText(settings.findViewById(android.R.id.content), "Надёжный");
        // The form writes the rate with a space before the percent sign, unlike the conditions
        // text in the test above.
        waitText(AppDriver.next(DocumentActivity.class), "12.5 %");
    }

    @Test
    public void loanPaymentGoesToTheLoansAccount() {
        // With CURRENT at 50 000 beforehand, it must hold 37 850 after paying 12 150 to the loan.
        double before = bank.balance(CURRENT);
        LoanPagerActivity loan = open(bank, "321 500.00 RUB", LoanPagerActivity.class);
        DocumentActivity transfer = action(loan, loan.getString(R.string.loan_action_payment));
        pick(transfer, "payer.account", "2200 0000 0000 0001");
        type(transfer, "amount", "12150");
        submit(transfer);
        sign(transfer, bank, null);
        signed(transfer);
        assertEquals(before - 12150, bank.balance(CURRENT), 0.001);
        // The loan's account starts at zero in the seed, so it holds exactly the payment
        // afterwards.
        assertEquals(12150, bank.balance(LOAN_ACCOUNT), 0.001);
    }

    /** A bank whose seed has the sum on the loan's account. */
    private static StandInBank loanAccountHolding(StandInBank bank, double sum) throws Exception {
        return ProductsJobsTest.bankWith(bank, seed -> {
            // Index 3 is fixed: it takes the fourth account of the seed's first customer, so
            // reordering the seed's accounts changes which account gets the sum.
            JsonObject account = seed.getAsJsonArray("customers").get(0).getAsJsonObject().getAsJsonArray("accounts")
                    .get(3).getAsJsonObject();
            // Both balance and available balance are set, so the sum counts as spendable as well
            // as shown.
            account.addProperty("balance", sum);
            account.addProperty("availableBalance", sum);
        });
    }

    @Test
    public void partialEarlyRepaymentTakesTheMoneyOnTheLoansAccount() throws Exception {
        // the customer has paid 20 000 into the loan's account beforehand
        bank = loanAccountHolding(bank, 20000.0);
        MainActivity main = AppTest.login(bank);
        LoanPagerActivity loan = openFrom(main, "321 500.00 RUB", LoanPagerActivity.class);
        DocumentActivity petition = action(loan, loan.getString(R.string.loan_advanced_repayment_partial));
        type(petition, "amount", "20000");
        type(petition, "phone", "9161234567");
        submit(petition);
        sign(petition, bank, null);
        signed(petition);
        // The repayment takes the whole 20 000 from the loan's account.
        assertEquals(0, bank.balance(LOAN_ACCOUNT), 0.001);
        // the debt is 20 000 less in the products list
        pullToRefresh(main.findViewById(R.id.refresh));
        // The debt of 321 500 less the 20 000 repaid gives the 301 500 shown.
        waitText(main, "301 500.00 RUB");
    }

    @Test
    public void fullEarlyRepaymentPaysTheBanksQuote() throws Exception {
        // the customer has paid the debt and the interest to date, 321 500 + 4 250, into the loan's account
        bank = loanAccountHolding(bank, 325750.0);
        LoanPagerActivity loan = open(bank, "321 500.00 RUB", LoanPagerActivity.class);
        DocumentActivity petition = action(loan, loan.getString(R.string.loan_advanced_repayment));
        // The form shows the bank's quote for full repayment, which must equal the sum placed on
        // the loan's account.
        waitText(petition, "325 750.00");
        type(petition, "phone", "9161234567");
        submit(petition);
        sign(petition, bank, null);
        signed(petition);
        // The loan's account is emptied by the repayment the bank quoted.
        assertEquals(0, bank.balance(LOAN_ACCOUNT), 0.001);
    }

    @Test
    public void bonusAccountShowsTheBonusProgramsConditions() throws Exception {
        // The account's type is bonus, and it allows neither incoming nor outgoing payments.
        bank = ProductsJobsTest.bankWith(bank, seed -> seed.getAsJsonArray("customers").get(0).getAsJsonObject().getAsJsonArray("accounts")
                .add(JsonParser.parseString("{\"id\": \"8\", \"number\": \"40817810000000000008\", \"name\": \"Бонусный счёт\","
                        + " \"type\": \"bonus\", \"kind\": \"passive\", \"currency\": \"RUB\", \"balance\": 340.0,"
                        + " \"availableBalance\": 340.0, \"state\": \"open\", \"allowInPayments\": false, \"allowOutPayments\": false,"
                        + " \"cardAccount\": false, \"branchId\": \"001\", \"openDate\": \"2024-03-01\"}")));
        AccountPagerActivity account = open(bank, "Бонусный счёт", AccountPagerActivity.class);
        // The transfer title is waited for first, so the single snapshot below is taken after the
        // page has loaded.
        waitText(account, account.getString(R.string.sbptransfer_default_title));
        String text = AppDriver.screenText(account);
        // The screen text is the failure message, so a failed check shows what the page held.
        assertTrue(text, text.contains("1,5 %") && text.contains(account.getString(R.string.cardtransfer_default_title)));
    }

    @Test
    public void creditLineLimitChangeIsSignedForTheBank() throws Exception {
        // A credit limit of 400 000 on the first loan is what makes the limit action possible; the
        // test then lowers it to 300 000.
        bank = ProductsJobsTest.bankWith(bank, seed -> seed.getAsJsonArray("customers").get(0).getAsJsonObject().getAsJsonArray("loans")
                .get(0).getAsJsonObject().addProperty("creditLimit", 400000.0));
        LoanPagerActivity loan = open(bank, "321 500.00 RUB", LoanPagerActivity.class);
        DocumentActivity petition = action(loan, loan.getString(R.string.loan_change_limit));
        type(petition, "limit_to", "300000");
        submit(petition);
        sign(petition, bank, null);
        // Only the signed state is checked; no bank value is read afterwards.
        signed(petition);
    }

    /** Starts the bank with one banner leading to url, logs in, taps the banner and hands its result to the main screen. */
    private MainActivity banner(String url, String text) throws Exception {
        // The url and text go into the JSON unescaped, so they must hold no quotes or backslashes.
        JsonArray list = JsonParser.parseString("[{\"id\": \"b1\", \"text\": \"" + text + "\", \"url\": \"" + url + "\"}]")
                .getAsJsonArray();
        bank = ProductsJobsTest.bankWith(bank, seed -> seed.add("banners", list));
        MainActivity main = AppTest.login(bank);
        // After login the app opens the banners screen when the seed has banners, so it is
        // followed before anything else.
        BannersActivity banners = AppDriver.next(BannersActivity.class);
        AppDriver.clickText(banners.findViewById(android.R.id.content), text);
        ShadowActivity shadow = Shadows.shadowOf(banners);
        // The tapped banner's result is handed to the main screen by hand, matched to the request
        // that started the banners by its intent, since the main screen acts on it to open the
        // form.
        Shadows.shadowOf(main).receiveResult(banners.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        return main;
    }

    @Test
    public void newCardIssuedFromTheBannerShowsInProducts() throws Exception {
        MainActivity main = banner("issue_card", "Закажите карту Visa Gold");
        DocumentActivity petition = AppDriver.next(DocumentActivity.class);
        // The value 0 stands for the customer as holder, and 1 for another holder, as the next
        // test uses it.
        field(petition, "card_holder").setValue("0");
        field(petition, "product").setValue("VISA_GOLD");
        pick(petition, "fee_asset", "2200 0000 0000 0001");
        type(petition, "code_word", "Барсик");
        // The branch code is a value of the form's branch field, and the fee account is picked by
        // its card number.
        field(petition, "agency").setValue("002");
        submit(petition);
        sign(petition, bank, null);
        signed(petition);
        // The list reloads only on refresh, so the new card appears after pullToRefresh.
        pullToRefresh(main.findViewById(R.id.refresh));
        waitText(main, "Visa Gold");
    }

    /** For another holder the form asks of their documents, the holder a resident by default. */
    @Test
    public void cardForAnotherHolderIsMarkedResident() throws Exception {
        banner("issue_card", "Закажите карту Visa Gold");
        DocumentActivity petition = AppDriver.next(DocumentActivity.class);
        field(petition, "card_holder").setValue("1");
        TemplateView resident = field(petition, "resident");
        // The default is read before anything is set, so it is what the form itself proposes.
        assertEquals("true", resident.getValue());
        // The checkbox's shown text must match its value, so both the stored value and the label
        // are checked.
        assertTrue(AppDriver.texts((View) resident).contains(petition.getString(R.string.tcheckbox_checked)));
    }

    @Test
    public void metalAccountOpenedFromTheBannerIsPaidInFromTheGoldAccount() throws Exception {
        MainActivity main = banner("open_oms", "Откройте металлический счёт");
        DocumentActivity petition = AppDriver.next(DocumentActivity.class);
        // the form pays a deposit in from an account in its currency: the customer's gold account
        pick(petition, "accountFrom", "20309 A98 0 0000 0000006");
        type(petition, "amount", "2");
        field(petition, "confirmation").setValue("true");
        submit(petition);
        sign(petition, bank, null);
        signed(petition);
        // 8.5 is what remains on the gold account after the 2 paid into the new metal account.
        assertEquals(8.5, bank.balance(GOLD), 0.001);
        // the new metal account is listed among the accounts
        pullToRefresh(main.findViewById(R.id.refresh));
        waitText(main, "ОМС «Золото»");
    }

    /** Pulls the products list down as a finger would, so it reloads from the bank. */
    private static void pullToRefresh(SwipeRefreshLayout refresh) {
        try {
            // The listener is read from SwipeRefreshLayout's private field, so this depends on the
            // library keeping that field name.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // The spinner is set first, as a finger pull would, because calling setRefreshing
            // alone does not call the listener.
            refresh.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A missing field or blocked access fails the test with the reflection error as its
            // cause.
            throw new AssertionError(e);
        }
    }
}
