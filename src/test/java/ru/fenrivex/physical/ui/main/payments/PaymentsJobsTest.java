/*
 * Runs payments and transfers end to end under Robolectric against a StandInBank started for each
 * test, comparing account balances before and after. A test logs in through paymentsTab and opens
 * a form with openDocument or clientTransfer. It sets fields by their template field name with
 * fill or pick, then calls create, which presses "create" and returns the fresh SMS code, and
 * sign, which enters the code and waits for the result fragment. Views are found by walking the
 * shown view tree with views, and popup lists are answered with choose. Every wait goes through
 * AppDriver.waitFor, whose lambdas return null or false to keep waiting, so each step works on the
 * screen the previous step led to.
 */
package ru.fenrivex.physical.ui.main.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.AppDriver;
import ru.fenrivex.physical.AppTest;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.models.BudgetTransferModel;
import ru.fenrivex.physical.templates.views.TAssetPicker;
import ru.fenrivex.physical.templates.views.lights.LightsReportRequestDialog;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.MoreJobsTest;
import ru.fenrivex.physical.ui.main.history.HistoryFragment;
import ru.fenrivex.physical.ui.main.history.details.HistoryDetailsActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpCategoryActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpChargeListActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpDataActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpRequestListActivity;
import ru.fenrivex.physical.ui.main.payments.docs.verify.AbstractSignedDocumentFragment;
import ru.fenrivex.physical.ui.widgets.PmAssetPicker;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmSpinner;
import standin.bank.StandInBank;

/** Payments and transfers through the document screen: form, signing with the SMS code, result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class PaymentsJobsTest {

    /**
     * Accounts whose balances the tests read from the bank. CURRENT is the one each test expects
     * to be debited; DEPOSIT and IP_ACCOUNT receive transfers.
     */
    private static final String CURRENT = "40817810000000000001";
    private static final String DEPOSIT = "42305810000000000003";
    private static final String IP_ACCOUNT = "40802810000000000007";
    /** The account of another client of the bank: phone +7 903 555-01-01, card 2200 0000 0000 0103. */
    private static final String PETROV = "40817810000000000010";

    /**
     * Started fresh in setUp and closed in tearDown, so balances and SMS codes never carry over
     * between tests.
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

    /** Logs in and opens the payments tab, as the user taps it. */
    public static MainActivity paymentsTab(StandInBank bank) {
        MainActivity main = AppTest.login(bank);
        // Selects the tab the way a tap would.
        selectTab(main, R.string.payments_title);
        String item = main.getString(R.string.payments_transfer_account);
        // The transfer-between-accounts item appearing in the pager marks the payments list as
        // loaded.
        AppDriver.waitFor("payments list", () -> AppDriver.texts(main.findViewById(R.id.pager)).contains(item));
        return main;
    }

    private static void selectTab(MainActivity main, int title) {
        TabLayout tabs = main.findViewById(R.id.tabs);
        // Each tab's text is compared with the resource string. Every matching tab is selected,
        // since the loop does not stop at the first.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (tab != null && main.getString(title).contentEquals(tab.getText())) tab.select();
        }
    }

    /** Opens the history tab, pulled down to show what was paid since login. */
    static View historyTab(MainActivity main) {
        selectTab(main, R.string.history_title);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // reloadData makes the fragment load again, so operations made since login appear; the
            // wait returns the fragment's view once it exists.
            if (f instanceof HistoryFragment) {
                ((HistoryFragment) f).reloadData();
                return AppDriver.waitFor("history", f::getView);
            }
        }
        // No HistoryFragment was among the activity's fragments.
        throw new AssertionError("no history tab");
    }

    /** Opens a document from the payments list by its row's title and waits for its form. */
    public static DocumentActivity openDocument(MainActivity main, String row) {
        AppDriver.clickText(main.findViewById(R.id.pager), row);
        DocumentActivity doc = AppDriver.next(DocumentActivity.class);
        // The form counts as ready once the create button exists and the content holds at least
        // one child and is shown, so the fields looked up next are there.
        AppDriver.waitFor("form", () -> doc.findViewById(R.id.btn_create_payment) != null
                && ((ViewGroup) doc.findViewById(R.id.layout_content)).getChildCount() > 0
                && doc.findViewById(R.id.layout_content).isShown());
        return doc;
    }

    /**
     * Collects every shown view of the type in depth-first tree order. Tests index the result, so
     * get(1) is the second shown view of that type.
     */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        // isShown is true only when the view and all its ancestors are visible, so hidden fields
        // are left out. The walk still enters hidden groups, whose children fail the same check.
        if (type.isInstance(view) && view.isShown()) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), type, out);
        }
    }

    /** Opens the picker's list as a tap on it does and taps the row that shows the text. */
    public static void pick(PmSpinner<?> picker, String text) {
        // Tapping the value text opens the picker's popup list.
        picker.findViewById(R.id.text_value).performClick();
        choose(text);
    }

    /** Taps the row that shows the text in the popup list on screen. */
    public static void choose(String text) {
        PopupWindow popup = AppDriver.waitFor("popup list", () -> {
            // Only the latest popup window counts, and only while it is showing.
            PopupWindow w = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return w != null && w.isShowing() ? w : null;
        });
        View content = popup.getContentView();
        // The list is either the popup's content view itself or the first shown ListView inside
        // it.
        ListView list = content instanceof ListView ? (ListView) content : views(content, ListView.class).get(0);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh from the adapter with no recycled view, so its text can be
            // read whether or not it is on screen. The match is by substring, so "0000003" picks
            // the row of an account ending in those digits.
            View row = adapter.getView(i, null, list);
            if (AppDriver.screenText(row).contains(text)) {
                // Passes the row, its position and its id to the list, as a tap on that row would,
                // then stops at this first match.
                list.performItemClick(row, i, adapter.getItemId(i));
                return;
            }
        }
        // No row of the list showed the text.
        throw new AssertionError("no row shows " + text);
    }

    static void type(PmEditField field, String text) {
        // Sets the text directly, without key events.
        field.getEditText().setText(text);
    }

    /** The form field of the template field name, once the form shows it. */
    public static View field(DocumentActivity doc, String name) {
        // Retries findField until the form has built the field. The name is the template field's
        // name, not a view id.
        return AppDriver.waitFor("field " + name, () -> findField(doc, name));
    }

    private static View findField(DocumentActivity doc, String name) {
        for (View v : views(doc.findViewById(R.id.layout_content), View.class)) {
            // The first shown TemplateView whose field carries that name wins; views with no field
            // are skipped.
            if (v instanceof TemplateView && ((TemplateView) v).getField() != null
                    && name.equals(((TemplateView) v).getField().name)) return v;
        }
        return null;
    }

    /** Types into a text field, or chooses the value of another kind of field. */
    static void fill(DocumentActivity doc, String name, String value) {
        View v = field(doc, name);
        // Any field other than a PmEditField is taken to be a TemplateView and set by value, as
        // for choice fields.
        if (v instanceof PmEditField) type((PmEditField) v, value);
        else ((TemplateView) v).setValue(value);
    }

    /** Presses "create" and waits for the sign step with the new SMS code; returns the code. */
    static String create(StandInBank bank, DocumentActivity doc) {
        // Remembers the last SMS before the press, so the code waited for below is a new one.
        String before = bank.lastSms("ivanov");
        doc.findViewById(R.id.btn_create_payment).performClick();
        // codeField returns null until the code field shows, which marks the sign step.
        AppDriver.waitFor("sign step", () -> codeField(doc));
        // The pre-sign step sends a new code; the login code before it is no longer valid.
        return AppDriver.waitFor("SMS", () -> {
            String s = bank.lastSms("ivanov");
            // A missing or unchanged SMS keeps the wait going.
            return s != null && !s.equals(before) ? s : null;
        });
    }

    static PmEditField codeField(DocumentActivity doc) {
        View v = doc.findViewById(R.id.field_code);
        // Null when the field is absent or hidden, so it doubles as a wait condition.
        return v != null && v.isShown() ? (PmEditField) v : null;
    }

    /** Enters the code, presses "pay" and waits for the result step. */
    static String sign(DocumentActivity doc, String code) {
        type(codeField(doc), code);
        doc.findViewById(R.id.btn_pay).performClick();
        // The result step is reached once the container's fragment is an
        // AbstractSignedDocumentFragment.
        AppDriver.waitFor("result step", () -> doc.getSupportFragmentManager()
                .findFragmentById(R.id.container) instanceof AbstractSignedDocumentFragment);
        // Returns the whole screen text so the caller can look for the state message.
        return AppDriver.screenText(doc);
    }

    /** Opens a transfer to a client of the bank: the payments row, then the kind in its popup. */
    static DocumentActivity clientTransfer(MainActivity main, int kind) {
        AppDriver.clickText(main.findViewById(R.id.pager), main.getString(R.string.payments_transfer_client));
        // The client-transfer row opens a popup of kinds. choose taps the one titled with the
        // kind's string, which starts DocumentActivity.
        choose(main.getString(kind));
        DocumentActivity doc = AppDriver.next(DocumentActivity.class);
        // Unlike openDocument, this waits only for the content to hold children, not for it to be
        // shown.
        AppDriver.waitFor("form", () -> doc.findViewById(R.id.layout_content) != null
                && ((ViewGroup) doc.findViewById(R.id.layout_content)).getChildCount() > 0);
        return doc;
    }

    @Test
    public void transferBetweenOwnAccounts() {
        MainActivity main = paymentsTab(bank);
        // Balances before the transfer, for the comparison at the end.
        double current = bank.balance(CURRENT);
        double deposit = bank.balance(DEPOSIT);
        DocumentActivity doc = openDocument(main, main.getString(R.string.payments_transfer_account));
        List<TAssetPicker> pickers = views(doc.findViewById(R.id.layout_content), TAssetPicker.class);
        // The second shown asset picker gets the account whose row shows 0000003, the last digits
        // of DEPOSIT.
        pick(pickers.get(1), "0000003");
        fill(doc, "amount", "1000");
        // create returns the new code, and sign uses it right away.
        String result = sign(doc, create(bank, doc));
        assertTrue(result, result.contains(doc.getString(R.string.payments_state_processed)));
        // The 1 000 leaves CURRENT and reaches DEPOSIT; the 0.001 delta absorbs double rounding.
        assertEquals(current - 1000, bank.balance(CURRENT), 0.001);
        assertEquals(deposit + 1000, bank.balance(DEPOSIT), 0.001);
    }

    @Test
    public void wrongCodeIsRefusedAndANewCodeSigns() {
        MainActivity main = paymentsTab(bank);
        double current = bank.balance(CURRENT);
        DocumentActivity doc = openDocument(main, main.getString(R.string.payments_transfer_account));
        pick(views(doc.findViewById(R.id.layout_content), TAssetPicker.class).get(1), "0000003");
        fill(doc, "amount", "500");
        String code = create(bank, doc);
        // Always types a wrong code: 111111 when the real code is 000000, and 000000 otherwise. A
        // code of 482913, say, gets 000000.
        type(codeField(doc), code.equals("000000") ? "111111" : "000000");
        doc.findViewById(R.id.btn_pay).performClick();
        // The used code is void: the field shows the refusal and the bank sends a new code.
        String error = doc.getString(R.string.payments_error_code);
        // Waits until the code field's error text equals the refusal string.
        AppDriver.waitFor("refusal", () -> error.contentEquals(codeField(doc).getTextError().getText()));
        // While lastSms still equals the used code the wait goes on; the first different SMS is
        // the new code.
        String next = AppDriver.waitFor("new code", () -> code.equals(bank.lastSms("ivanov")) ? null : bank.lastSms("ivanov"));
        // The refused attempt moved no money.
        assertEquals(current, bank.balance(CURRENT), 0.001);
        // The same form is signed with the new code, with no second create.
        sign(doc, next);
        assertEquals(current - 500, bank.balance(CURRENT), 0.001);
    }

    @Test
    public void emptyFormIsNotSent() {
        MainActivity main = paymentsTab(bank);
        String sms = bank.lastSms("ivanov");
        DocumentActivity doc = openDocument(main, main.getString(R.string.payments_transfer_account));
        // "create" is pressed with no field filled.
        doc.findViewById(R.id.btn_create_payment).performClick();
        AppDriver.waitFor("idle", () -> true);
        Toast toast = ShadowToast.getLatestToast();
        // The validation toast must be the latest toast.
        assertEquals(doc.getString(R.string.payments_error_validation), AppDriver.screenText(toast.getView()));
        // The payee is not chosen: its picker says so; the bank got no document to sign.
        String shown = AppDriver.screenText(doc.findViewById(R.id.layout_content));
        assertTrue(shown, shown.contains(doc.getString(R.string.asset_picker_error)));
        // No new SMS arrived and the code field never showed, so nothing went to the bank for
        // signing.
        assertEquals(sms, bank.lastSms("ivanov"));
        assertTrue(codeField(doc) == null);
    }

    @Test
    public void payByRequisitesToAnotherBank() {
        MainActivity main = paymentsTab(bank);
        double current = bank.balance(CURRENT);
        DocumentActivity doc = openDocument(main, main.getString(R.string.payments_transfer_external));
        // The payee's requisites, typed field by field.
        fill(doc, "payee.account", "40817810500000000300");
        fill(doc, "payee.inn", "771234567890");
        fill(doc, "payee.name", "Петров Пётр Петрович");
        fill(doc, "payee.account.bank.bic", "044525225");
        fill(doc, "purpose", "Возврат долга");
        fill(doc, "amount", "2500");
        String code = create(bank, doc);
        // The sign step shows the bank's fee on top of the amount; both are debited.
        String shown = AppDriver.screenText(doc);
        // 2 500 plus a 30.00 fee gives the 2 530.00 shown on the sign step, and the same sum is
        // debited below.
        assertTrue(shown, shown.contains("30.00 RUB") && shown.contains("2 530.00 RUB"));
        sign(doc, code);
        assertEquals(current - 2530, bank.balance(CURRENT), 0.001);
        // Saved as a template under a name of the user's, it joins the recent payments on the payments tab.
        AppDriver.clickText(doc.findViewById(R.id.container), doc.getString(R.string.save_payment_template_title));
        AlertDialog dialog = AppDriver.waitFor("name dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
        });
        // The first EditText of the name dialog gets the template's name.
        views(dialog.getWindow().getDecorView(), EditText.class).get(0).setText("Петрову");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The template shows up in the payments pager under that name.
        AppDriver.waitFor("recents", () -> AppDriver.texts(main.findViewById(R.id.pager)).contains("Петрову"));
    }

    /** The requisites form checks the payee's INN with the bank: a registered company's name and KPP come into the form. */
    @Test
    public void payeeCheckedByInnFillsItsRequisites() {
        MainActivity main = paymentsTab(bank);
        DocumentActivity doc = openDocument(main, main.getString(R.string.payments_transfer_external));
        // Typing the INN alone must bring in the company's name and KPP from the bank's check.
        fill(doc, "payee.inn", "7736520080");
        AppDriver.waitFor("payee from the check", () -> "АО «Мосэнергосбыт»".equals(((TemplateView) field(doc, "payee.name")).getValue())
                && "772501001".equals(((TemplateView) field(doc, "payee.kpp")).getValue()));
    }

    /** A company with a red verdict lights the INN field red; a tap on the light orders the report, and its fee is paid. */
    @Test
    public void redVerdictOrdersTheCompanyReport() {
        MainActivity main = paymentsTab(bank);
        double current = bank.balance(CURRENT);
        DocumentActivity doc = openDocument(main, main.getString(R.string.payments_transfer_external));
        fill(doc, "payee.inn", "7707000007");
        // The light is the icon of the INN field.
        ImageView light = ((PmEditField) field(doc, "payee.inn")).getImageIcon();
        int red = doc.getColor(R.color.red);
        // Red means the icon's tint has the default colour R.color.red.
        AppDriver.waitFor("red light", () -> light.isShown() && light.getImageTintList() != null
                && light.getImageTintList().getDefaultColor() == red);
        light.performClick();
        LightsReportRequestDialog report = AppDriver.waitFor("report dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof LightsReportRequestDialog && d.isShowing() ? (LightsReportRequestDialog) d : null;
        });
        // The fee account picker shows once the accounts are loaded.
        AppDriver.waitFor("fee accounts", () -> !views(report.findViewById(R.id.info_fields), PmAssetPicker.class).isEmpty());
        // The fee is charged to the account whose row shows 0000001, the last digits of CURRENT.
        pick(views(report.findViewById(R.id.info_fields), PmAssetPicker.class).get(0), "0000001");
        report.findViewById(R.id.btn_save).performClick();
        // The dialog closes once the report is saved.
        AppDriver.waitFor("report saved", () -> !report.isShowing());
        // The report's fee of 150 comes off CURRENT.
        assertEquals(current - 150, bank.balance(CURRENT), 0.001);
        // An edit of the INN puts the light out.
        fill(doc, "payee.inn", "770700000");
        // Checked at once with no wait, so the tint must clear as the text changes.
        assertEquals(null, light.getImageTintList());
    }

    /** The report dialog of a company with a red verdict tells the bank's reason. */
    @Test
    public void reportDialogShowsTheRedVerdict() {
        MainActivity main = paymentsTab(bank);
        DocumentActivity doc = openDocument(main, main.getString(R.string.payments_transfer_external));
        fill(doc, "payee.inn", "7707000007");
        ImageView light = ((PmEditField) field(doc, "payee.inn")).getImageIcon();
        // Any tint is enough here; this test checks only the verdict text.
        AppDriver.waitFor("red light", () -> light.isShown() && light.getImageTintList() != null);
        light.performClick();
        LightsReportRequestDialog report = AppDriver.waitFor("report dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof LightsReportRequestDialog && d.isShowing() ? (LightsReportRequestDialog) d : null;
        });
        // Waits until the dialog's info fields show the bank's reason.
        AppDriver.waitFor("red verdict", () -> AppDriver.screenText(report.findViewById(R.id.info_fields))
                .contains("Организация в процессе ликвидации"));
    }

    @Test
    public void transferToBankClientByAccount() {
        MainActivity main = paymentsTab(bank);
        double current = bank.balance(CURRENT);
        double payee = bank.balance(IP_ACCOUNT);
        DocumentActivity doc = clientTransfer(main, R.string.client_transfer_by_account_title);
        // The payee is given by IP_ACCOUNT's number.
        fill(doc, "payeeAccount", IP_ACCOUNT);
        fill(doc, "purpose", "Перевод");
        fill(doc, "amount", "700");
        String code = create(bank, doc);
        String result = sign(doc, code);
        // The 700 leaves CURRENT and reaches IP_ACCOUNT.
        assertEquals(current - 700, bank.balance(CURRENT), 0.001);
        assertEquals(payee + 700, bank.balance(IP_ACCOUNT), 0.001);
    }

    @Test
    public void payFromRecentTemplate() {
        MainActivity main = paymentsTab(bank);
        double current = bank.balance(CURRENT);
        // The template's row must be among the recent payments before it is tapped.
        AppDriver.waitFor("recents", () -> AppDriver.texts(main.findViewById(R.id.pager)).contains("Коммунальные услуги"));
        AppDriver.clickText(main.findViewById(R.id.pager), "Коммунальные услуги");
        DocumentActivity doc = AppDriver.next(DocumentActivity.class);
        AppDriver.waitFor("form", () -> doc.findViewById(R.id.layout_content) != null
                && ((ViewGroup) doc.findViewById(R.id.layout_content)).getChildCount() > 0);
        // The form comes filled from the template.
        AppDriver.waitFor("filled form", () -> "40702810000000000200".equals(((TemplateView) field(doc, "payee.account")).getValue()));
        String code = create(bank, doc);
        String result = sign(doc, code);
        assertTrue(result, result.contains(doc.getString(R.string.payments_state_processed)));
        // 3 535 is debited although the test typed no amount, so the amount comes with the
        // template.
        assertEquals(current - 3535, bank.balance(CURRENT), 0.001);
    }

    /** Pays a tax to the Moscow treasury from the current account: the tax fields in the form's order, names with values. */
    static String payTax(StandInBank bank, MainActivity main, String purpose, String[][] tax) {
        // Opens the budget transfer form from the payments list.
        DocumentActivity doc = openDocument(main, main.getString(R.string.budget_transfer_title));
        fill(doc, "payee.account", "03100643000000017300");
        // An organisation's ИНН has 10 digits.
        fill(doc, "payee.inn", "7701107259");
        fill(doc, "payee.kpp", "770101001");
        fill(doc, "payee.name", "УФК по г. Москве (ИФНС России № 1)");
        // The BIC is filled last among the payee fields; the wait below needs the bank details it
        // brings.
        fill(doc, "payee.account.bank.bic", "014525000");
        // The treasury's account comes with the bank's details.
        AppDriver.waitFor("treasury account", () -> "40102810545370000003".equals(
                ((TemplateView) field(doc, BudgetTransferModel.FIELD_PAYEE_BANK_CORR)).getValue()));
        // Filled only after the treasury account has arrived, so the fields below are set on the
        // settled form.
        fill(doc, "purpose", purpose);
        // Each pair is a field name and its value, set in the order the caller gives.
        for (String[] t : tax) fill(doc, t[0], t[1]);
        // 1 500 for every tax paid through this helper.
        fill(doc, "amount", "1500");
        String result = sign(doc, create(bank, doc));
        // Finishes the document screen so MainActivity is in front again for the caller's next
        // steps.
        doc.finish();
        return result;
    }

    @Test
    public void budgetPayment() {
        MainActivity main = paymentsTab(bank);
        double current = bank.balance(CURRENT);
        String result = payTax(bank, main, "Налог на имущество физических лиц", new String[][]{{"tax.status", "13"},
                {"tax.kbk", "18210601010031000110"}, {"tax.okato", "45382000"}, {"tax.reason_code", "ТП"},
                {"tax.period", "ГД.00.2024"}, {"tax.document_number", "0"}, {"tax.document_date", "0"}});
        assertTrue(result, result.contains(main.getString(R.string.payments_state_processed)));
        // 1 500 plus the 30 fee gives 1 530 debited.
        assertEquals(current - 1530, bank.balance(CURRENT), 0.001);
    }

    /** A tax paid is repeated from its history entry: "Повторить" opens the form with its tax fields. */
    @Test
    public void taxPaymentIsRepeatedWithItsTaxFields() {
        MainActivity main = paymentsTab(bank);
        // The same array is used to pay and then to check the repeated form.
        String[][] tax = {{"tax.status", "13"}, {"tax.kbk", "18210604012021000110"}, {"tax.okato", "45318000"},
                {"tax.reason_code", "ТП"}, {"tax.period", "ГД.00.2024"}, {"tax.document_number", "0"}, {"tax.document_date", "0"}};
        payTax(bank, main, "Транспортный налог за 2024 год", tax);
        View history = historyTab(main);
        AppDriver.waitFor("paid tax", () -> AppDriver.texts(history).contains("Транспортный налог за 2024 год"));
        AppDriver.clickText(history, "Транспортный налог за 2024 год");
        HistoryDetailsActivity details = AppDriver.next(HistoryDetailsActivity.class);
        // MoreJobsTest.repeat opens the form from the details screen.
        DocumentActivity doc = MoreJobsTest.repeat(details);
        // the form comes filled from the operation: the payee first, then its tax fields as paid
        AppDriver.waitFor("payee", () -> "03100643000000017300".equals(((TemplateView) field(doc, "payee.account")).getValue()));
        // Each field name is the failure message, so a mismatch names the field.
        for (String[] t : tax) assertEquals(t[0], t[1], ((TemplateView) field(doc, t[0])).getValue());
    }

    @Test
    public void transferToBankClientByPhone() {
        MainActivity main = paymentsTab(bank);
        double current = bank.balance(CURRENT);
        double payee = bank.balance(PETROV);
        DocumentActivity doc = clientTransfer(main, R.string.client_transfer_phone_title);
        // Ten digits without the +7 prefix, the phone of PETROV's owner.
        fill(doc, "payeePhone", "9035550101");
        fill(doc, "amount", "800");
        sign(doc, create(bank, doc));
        assertEquals(current - 800, bank.balance(CURRENT), 0.001);
        assertEquals(payee + 800, bank.balance(PETROV), 0.001);
    }

    @Test
    public void transferToBankClientByCard() {
        MainActivity main = paymentsTab(bank);
        double current = bank.balance(CURRENT);
        double payee = bank.balance(PETROV);
        DocumentActivity doc = clientTransfer(main, R.string.client_transfer_card_title);
        // The card number of PETROV's owner, with no spaces.
        fill(doc, "payeeCard", "2200000000000103");
        fill(doc, "amount", "600");
        sign(doc, create(bank, doc));
        assertEquals(current - 600, bank.balance(CURRENT), 0.001);
        assertEquals(payee + 600, bank.balance(PETROV), 0.001);
    }

    @Test
    public void payStateCharge() {
        MainActivity main = paymentsTab(bank);
        double current = bank.balance(CURRENT);
        AppDriver.clickText(main.findViewById(R.id.pager), main.getString(R.string.payments_gisgmp));
        // The fns_title category leads to the data screen.
        AppDriver.next(GisgmpCategoryActivity.class).findViewById(R.id.fns_title).performClick();
        GisgmpDataActivity data = AppDriver.next(GisgmpDataActivity.class);
        ((PmEditField) data.findViewById(R.id.field_inn)).setCurrentValue("770112345678");
        // Proceeds once the INN is set.
        data.findViewById(R.id.btn_proceed).performClick();
        GisgmpRequestListActivity requests = AppDriver.next(GisgmpRequestListActivity.class);
        // The request shows as a row labelled with the INN.
        AppDriver.waitFor("request", () -> AppDriver.texts(requests.getWindow().getDecorView()).contains("ИНН 770112345678"));
        AppDriver.clickText(requests.getWindow().getDecorView(), "ИНН 770112345678");
        GisgmpChargeListActivity charges = AppDriver.next(GisgmpChargeListActivity.class);
        AppDriver.waitFor("charges", () -> AppDriver.texts(charges.getWindow().getDecorView()).contains("Налог на имущество физических лиц"));
        AppDriver.clickText(charges.getWindow().getDecorView(), "Налог на имущество физических лиц");
        // The budget form comes locked and filled from the charge, the tax fields included; the user picks the card.
        DocumentActivity doc = AppDriver.next(DocumentActivity.class);
        // Waits until the form shows 18209965240000000002, a value filled in from the charge.
        AppDriver.waitFor("charge form", () -> AppDriver.screenText(doc).contains("18209965240000000002"));
        // The first shown picker is set to the card whose row shows "0000 0001".
        pick(views(doc.findViewById(R.id.layout_content), TAssetPicker.class).get(0), "0000 0001");
        // The form checks the payee first: the treasury's bank and account, and a 10-digit ИНН for an organisation.
        AppDriver.waitFor("payee checked", () -> ((PmEditField) field(doc, "payee.inn")).getMaxLength() == 10
                && "40102810545370000003".equals(((TemplateView) field(doc, BudgetTransferModel.FIELD_PAYEE_BANK_CORR)).getValue()));
        String result = sign(doc, create(bank, doc));
        assertTrue(result, result.contains(doc.getString(R.string.payments_state_processed)));
        // The charge's 1 830 and 30 more, the same 30 as the fee on the other requisites payments,
        // make 1 860 debited.
        assertEquals(current - 1830 - 30, bank.balance(CURRENT), 0.001);
    }
}
