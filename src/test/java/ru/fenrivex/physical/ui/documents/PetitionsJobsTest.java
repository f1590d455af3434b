/*
 * Drives the app's own screens under Robolectric against a StandInBank started fresh for each
 * test, covering state charge search, account, deposit and statement petitions, and currency
 * exchange. Each test logs in, moves from screen to screen with AppDriver.next and fills a form.
 * Most then pass the two steps that document forms share: submitForm presses create, then sign
 * enters the SMS code the bank sent and presses pay. Waits go through on, which adds the screen's
 * text to a timeout message. Money checks compare balances read straight from the bank before and
 * after the document.
 */
package ru.fenrivex.physical.ui.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ru.fenrivex.physical.AppDriver;
import ru.fenrivex.physical.AppTest;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TCombo;
import ru.fenrivex.physical.ui.documents.create.DocumentsCreationListActivity;
import ru.fenrivex.physical.ui.documents.create.petition.StatementPetitionActivity;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.payments.PaymentsJobsTest;
import ru.fenrivex.physical.ui.main.payments.currency.CurrencyOperationsActivity;
import ru.fenrivex.physical.ui.main.products.deposits.opening.DepositSettingsActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpCategoryActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpChargeListActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpDataActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpRequestListActivity;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.cytanex.api.model.TemplateControl;
import standin.bank.StandInBank;

/** Petitions, state charges and the documents list, run through the app's screens against the stand-in bank. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class PetitionsJobsTest {

    /**
     * The INN is typed into the charge search and shown back in the request list as "ИНН "
     * followed by these digits, which is the text the test clicks.
     */
    private static final String INN = "770112345678";
    /**
     * Balances of this account are read from the bank around the exchange and deposit tests; on
     * screen it is grouped 5-3-1-4-7 as "40817 810 0 0000 0000001".
     */
    private static final String ACCOUNT = "40817810000000000001";
    /**
     * The dollar account that receives the currency in the exchange test.
     */
    private static final String USD_ACCOUNT = "40817840000000000002";

    /**
     * Assigned anew in every setUp and closed in tearDown, so no balance or SMS carries over from
     * one test to the next.
     */
    private StandInBank bank;

    @Before
    public void setUp() throws Exception {
        bank = AppDriver.startBank();
    }

    @After
    public void tearDown() throws Exception {
        bank.close();
    }

    /** Selects the main screen's tab of that title. */
    private static void tab(MainActivity main, int title) {
        TabLayout tabs = main.findViewById(R.id.tabs);
        String text = main.getString(title);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // There is no break, so every tab with that text is selected in turn; with no match
            // the current tab stays and only a later wait fails.
            if (text.contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        }
    }

    /** Pulls the list down as a finger would, so it reloads from the bank. */
    private static void pullToRefresh(SwipeRefreshLayout refresh) {
        try {
            // setRefreshing(true) only shows the spinner and does not call the listener, so the
            // listener is read from the private field mListener and called directly, as a real
            // swipe would call it.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            refresh.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // Any reflection failure becomes an AssertionError, so the test fails instead of
            // erroring out.
            throw new AssertionError(e);
        }
    }

    /** Waits for the text on the screen, then clicks it. */
    private static void click(Activity activity, String text) {
        // Waiting first lets text that arrives from the bank after the screen opens appear before
        // the click is tried.
        on(activity, text, () -> AppDriver.texts(activity.getWindow().getDecorView()).contains(text));
        AppDriver.clickText(activity.getWindow().getDecorView(), text);
    }

    /** Waits for the condition; a failure names what the screen shows. */
    private static <T> T on(Activity activity, String what, Supplier<T> condition) {
        try {
            return AppDriver.waitFor(what, condition);
        } catch (AssertionError e) {
            // The new message ends with the whole screen's text, and the original error is kept as
            // the cause.
            throw new AssertionError(e.getMessage() + " on:\n" + AppDriver.screenText(activity), e);
        }
    }

    /** Step one's "create" button of a document form, once the form has loaded. */
    private static void submitForm(Activity activity) {
        View button = on(activity, "form", () -> {
            View b = activity.findViewById(R.id.btn_create_payment);
            // isShown is false while the view or any ancestor is hidden, so the button is returned
            // only once the loaded form shows it.
            return b != null && b.isShown() ? b : null;
        });
        button.performClick();
    }

    /** Step two: enters the code the bank sent by SMS (or the given one) and signs. */
    private static void sign(Activity activity, StandInBank bank, String code) {
        // The code field is visible only after step one is submitted, so this wait also confirms
        // that submitForm was accepted.
        PmEditField field = on(activity, "sign step", () -> {
            View f = activity.findViewById(R.id.field_code);
            return f != null && f.isShown() ? (PmEditField) f : null;
        });
        // The SMS is awaited even when a code is given, so pay is pressed only after the bank has
        // issued a code.
        String sms = AppDriver.waitFor("SMS", () -> bank.lastSms(AppTest.LOGIN));
        field.setCurrentValue(code != null ? code : sms);
        activity.findViewById(R.id.btn_pay).performClick();
    }

    /**
     * A tax office search by INN lists both of the seed's charges; choosing the property tax opens
     * a budget payment filled in from that charge.
     */
    @Test
    public void chargesFoundByInnOpenAsBudgetPayment() {
        MainActivity main = AppTest.login(bank);
        tab(main, R.string.payments_title);
        click(main, main.getString(R.string.payments_gisgmp));
        GisgmpCategoryActivity category = AppDriver.next(GisgmpCategoryActivity.class);
        category.findViewById(R.id.fns_title).performClick();
        GisgmpDataActivity data = AppDriver.next(GisgmpDataActivity.class);
        ((PmEditField) data.findViewById(R.id.field_inn)).setCurrentValue(INN);
        data.findViewById(R.id.btn_proceed).performClick();
        GisgmpRequestListActivity requests = AppDriver.next(GisgmpRequestListActivity.class);
        click(requests, "ИНН " + INN);
        GisgmpChargeListActivity charges = AppDriver.next(GisgmpChargeListActivity.class);
        // both of the seed's charges are the INN's: the tax and the traffic fine
        on(charges, "charges", () -> AppDriver.texts(charges.getWindow().getDecorView()).contains("Штраф по постановлению 18810177230000000001"));
        click(charges, "Налог на имущество физических лиц");
        DocumentActivity payment = AppDriver.next(DocumentActivity.class);
        // the budget payment is filled from the charge: its UIN, KBK, payee and amount
        String form = on(payment, "budget form", () -> {
            String t = AppDriver.screenText(payment);
            return t.contains("18209965240000000002") && t.contains("1 830.00") ? t : null;
        });
        // The budget classification code and the payee are checked on that same snapshot, which is
        // also the failure message.
        assertTrue(form, form.contains("18210601020041000110") && form.contains("УФК по г. Москве (ИФНС № 1)"));
    }

    /**
     * A UIN of ten characters, "1881017723", is refused by the app: only 20 or 25 are allowed, so
     * a toast appears instead of the request list.
     */
    @Test
    public void chargeSearchRefusesShortUin() {
        MainActivity main = AppTest.login(bank);
        tab(main, R.string.payments_title);
        click(main, main.getString(R.string.payments_gisgmp));
        GisgmpCategoryActivity category = AppDriver.next(GisgmpCategoryActivity.class);
        category.findViewById(R.id.gibdd_title).performClick();
        // On the next screen, tab index 1 switches the search from INN to UIN, so field_uin is the
        // field read on proceed.
        GisgmpDataActivity data = AppDriver.next(GisgmpDataActivity.class);
        ((TabLayout) data.findViewById(R.id.tabs)).getTabAt(1).select();
        ((PmEditField) data.findViewById(R.id.field_uin)).setCurrentValue("1881017723");
        data.findViewById(R.id.btn_proceed).performClick();
        String shown = AppDriver.waitFor("refusal", () -> {
            // The latest toast is null until one is shown; its text is read from its view.
            Toast toast = ShadowToast.getLatestToast();
            return toast == null ? null : AppDriver.screenText(toast.getView());
        });
        assertEquals("УИН состоит из 20 или 25 знаков", shown);
    }

    /**
     * An account petition opened from the products screen is signed, and after a refresh the new
     * current account shows with a zero balance.
     */
    @Test
    public void currentAccountOpenedFromProductsShowsInProducts() {
        MainActivity main = AppTest.login(bank);
        click(main, main.getString(R.string.open_account_title));
        DocumentActivity petition = AppDriver.next(DocumentActivity.class);
        // each type of account the form offers has currencies to open it in
        TCombo type = (TCombo) field(petition, "type");
        // Each type the combo offers must leave the currency combo non-empty once chosen; a
        // failure names the type by its description.
        for (TemplateControl.Item item : type.getComboItems()) {
            type.setValue(item.value);
            assertFalse(item.description, ((TCombo) field(petition, "currency")).getComboItems().isEmpty());
        }
        // Whatever the loop left selected, the petition is sent for the "current" type.
        type.setValue("current");
        submitForm(petition);
        sign(petition, bank, null);
        AppDriver.waitFor("signed", () -> AppDriver.screenText(petition).contains("Исполнен") ? true : null);
        // The main screen is pulled to refresh so it fetches the accounts again after the petition
        // is executed.
        pullToRefresh(main.findViewById(R.id.refresh));
        // The newline means the title and the balance are consecutive texts in the screen dump, so
        // 0.00 belongs to this account.
        on(main, "new account", () -> AppDriver.screenText(main).contains("Текущий счёт\n0.00") ? true : null);
    }

    /** The form's field of that template name, once the form shows it. */
    private static View field(Activity activity, String name) {
        // Because of the cast, only a DocumentActivity or a subclass may be passed;
        // StatementPetitionActivity is passed here too.
        return PaymentsJobsTest.field((DocumentActivity) activity, name);
    }

    /** Opens a picker's list as a tap does and taps the row that shows the text. */
    private static void pick(Activity activity, String name, String text) {
        // Tapping text_value opens the picker's list, and PaymentsJobsTest.choose then taps the
        // row with the text.
        field(activity, name).findViewById(R.id.text_value).performClick();
        PaymentsJobsTest.choose(text);
    }

    /** Documents in the drawer. */
    private static DocumentsActivity documents(MainActivity main) {
        ((DrawerLayout) main.findViewById(R.id.drawer)).openDrawer(GravityCompat.START, false);
        // The drawer is opened without animation (false), so its rows are laid out before click
        // waits for the documents row.
        click(main, main.getString(R.string.main_drawer_documents));
        return AppDriver.next(DocumentsActivity.class);
    }

    /** Documents in the drawer, then "create", then the statement type of that title. */
    private static StatementPetitionActivity statementForm(MainActivity main, String type) {
        DocumentsActivity documents = documents(main);
        // The path runs from the documents list to the create button to the list of document
        // types, where the type is clicked by its title.
        documents.findViewById(R.id.btn_create_document).performClick();
        DocumentsCreationListActivity create = AppDriver.next(DocumentsCreationListActivity.class);
        click(create, type);
        return AppDriver.next(StatementPetitionActivity.class);
    }

    /**
     * A statement petition made from the documents list is signed and then listed under its type's
     * name.
     */
    @Test
    public void statementOrderedFromDocumentsIsSigned() {
        MainActivity main = AppTest.login(bank);
        StatementPetitionActivity petition = statementForm(main, "Выписка по счёту");
        // the period starts on the date the bank proposes: today, in the field's own format
        String today = new java.text.SimpleDateFormat("dd.MM.yyyy", java.util.Locale.ROOT).format(new java.util.Date());
        assertEquals(today, ((TemplateView) field(petition, "datestart")).getValue());
        // The account is picked by ACCOUNT's digits in groups of 5, 3, 1, 4 and 7: 40817, 810, 0,
        // 0000, 0000001.
        pick(petition, "acckom", "40817 810 0 0000 0000001");
        submitForm(petition);
        sign(petition, bank, null);
        on(petition, "signed", () -> AppDriver.screenText(petition).contains("Исполнен") ? true : null);
        // the documents list it under its type's name
        DocumentsActivity documents = documents(main);
        on(documents, "listed", () -> AppDriver.screenText(documents).contains("Выписка по счёту") ? true : null);
    }

    /** The payments tab's currency operations item. */
    private static CurrencyOperationsActivity currencyOperations(StandInBank bank) {
        MainActivity main = AppTest.login(bank);
        tab(main, R.string.payments_title);
        click(main, main.getString(R.string.payments_currency));
        return AppDriver.next(CurrencyOperationsActivity.class);
    }

    /** Types into the form's text field of that name and presses the keyboard's "done", as the user would. */
    private static void type(Activity activity, String name, String text) {
        android.widget.EditText edit = ((PmEditField) field(activity, name)).getEditText();
        edit.setText(text);
        // Setting the text does not fire an editor action; sending IME_ACTION_DONE runs what the
        // field does on "done", which the exchange form needs before it shows the debit amount.
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Buying 100 USD from the rouble account at 81.20 debits 100 × 81.20 = 8 120.00 RUB and
     * credits 100 USD.
     */
    @Test
    public void currencyBoughtFromRoubleAccount() {
        // Balances are read before login, so the differences checked below count only this
        // exchange.
        double roubles = bank.balance(ACCOUNT);
        double dollars = bank.balance(USD_ACCOUNT);
        CurrencyOperationsActivity operations = currencyOperations(bank);
        operations.findViewById(R.id.btn_currency_exchange).performClick();
        DocumentActivity exchange = AppDriver.next(DocumentActivity.class);
        // the card of the rouble account pays, the dollar account receives; 100 USD at the bank's selling rate 81.20
        type(exchange, "creditAmount", "100");
        on(exchange, "debit amount", () -> AppDriver.screenText(exchange).contains("8 120.00 RUB") ? true : null);
        submitForm(exchange);
        sign(exchange, bank, null);
        on(exchange, "signed", () -> AppDriver.screenText(exchange).contains("Документ исполнен") ? true : null);
        // Doubles are compared within 0.001, so 8120 and 100 must match to a thousandth.
        assertEquals(roubles - 8120, bank.balance(ACCOUNT), 0.001);
        assertEquals(dollars + 100, bank.balance(USD_ACCOUNT), 0.001);
    }

    /**
     * A deposit of 50000 paid from the card is signed, and the card's account, ACCOUNT, loses
     * exactly that amount.
     */
    @Test
    public void depositOpenedFromCardIsSigned() {
        double roubles = bank.balance(ACCOUNT);
        MainActivity main = AppTest.login(bank);
        click(main, "Открыть вклад");
        DepositSettingsActivity settings = AppDriver.next(DepositSettingsActivity.class);
        click(settings, "Надёжный");
        DocumentActivity petition = AppDriver.next(DocumentActivity.class);
        // The card is picked by its number; the balance check below shows that its money sits on
        // ACCOUNT.
        pick(petition, "accountFrom", "2200 0000 0000 0001");
        type(petition, "amount", "50000");
        // interest and the payout go back to the card the deposit is paid from, as the form proposes
        ((TemplateView) field(petition, "confirmation")).setValue("true");
        submitForm(petition);
        sign(petition, bank, null);
        // The text is lowercased, so the status matches with or without a capital first letter.
        on(petition, "signed", () -> AppDriver.screenText(petition).toLowerCase().contains("исполнен") ? true : null);
        // the deposit is paid in from the card's account
        assertEquals(roubles - 50000, bank.balance(ACCOUNT), 0.001);
    }

    /**
     * Submitting a statement with no account chosen shows the picker's error and sends nothing to
     * sign.
     */
    @Test
    public void statementWithoutAccountIsNotSent() {
        MainActivity main = AppTest.login(bank);
        // The SMS last sent before the form is the baseline; if submitForm had reached signing, a
        // new code would have replaced it.
        String sms = bank.lastSms(AppTest.LOGIN);
        StatementPetitionActivity petition = statementForm(main, "Выписка по счёту");
        submitForm(petition);
        // the account is not chosen: its picker says so, and the bank got nothing to sign
        on(petition, "refusal", () -> AppDriver.screenText(petition.findViewById(R.id.layout_content))
                .contains(petition.getString(R.string.asset_picker_error)) ? true : null);
        assertEquals(sms, bank.lastSms(AppTest.LOGIN));
        // Step two was not reached: the code field is either absent or hidden.
        assertTrue(petition.findViewById(R.id.field_code) == null || !petition.findViewById(R.id.field_code).isShown());
    }
}
