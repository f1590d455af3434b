package ru.fenrivex.physical.ui.main.payments.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Supplier;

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
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.payments.PaymentsJobsTest;
import ru.fenrivex.physical.ui.main.payments.currency.petitions.CurrencyPetitionsActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.payments.search.currency.CurrencyTemplatesActivity;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import standin.bank.StandInBank;

/** Currency operations from the payments tab: exchanges history, SWIFT transfers, their petitions and revocation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class CurrencyJobsTest {

    private static final String USD_ACCOUNT = "40817840000000000002";

    private StandInBank bank;

    @Before
    public void setUp() throws Exception {
        bank = AppDriver.startBank();
    }

    @After
    public void tearDown() throws Exception {
        bank.close();
    }

    /** The payments tab's "currency operations" row. */
    private static CurrencyOperationsActivity operations(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (main.getString(R.string.payments_title).contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        }
        click(main, main.getString(R.string.payments_currency));
        return AppDriver.next(CurrencyOperationsActivity.class);
    }

    private static void click(Activity activity, String text) {
        on(activity, text, () -> AppDriver.texts(activity.getWindow().getDecorView()).contains(text));
        AppDriver.clickText(activity.getWindow().getDecorView(), text);
    }

    /** Waits for the condition; a failure names what the screen shows. */
    private static <T> T on(Activity activity, String what, Supplier<T> condition) {
        try {
            return AppDriver.waitFor(what, condition);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " on:\n" + AppDriver.screenText(activity), e);
        }
    }

    private static boolean shows(Activity activity, String text) {
        return AppDriver.screenText(activity).contains(text);
    }

    /** The form's field of that name, once it shows. */
    private static View field(Activity doc, String name) {
        return PaymentsJobsTest.field((DocumentActivity) doc, name);
    }

    /** Types into the field and presses the keyboard's "done", as the user would. */
    private static void type(Activity doc, String name, String text) {
        EditText edit = PaymentsJobsTest.views(field(doc, name), EditText.class).get(0);
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** The text of the toast on screen (the app's toasts are views of their own). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : AppDriver.screenText(toast.getView());
    }

    /** Taps the field and the row of the popup list that shows the text. */
    private static void pick(Activity doc, String name, String text) {
        field(doc, name).findViewById(R.id.text_value).performClick();
        choose(doc, text);
    }

    private static void choose(Activity doc, String text) {
        on(doc, "row " + text, () -> {
            PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup == null || !popup.isShowing()) return null;
            View content = popup.getContentView();
            List<ListView> lists = content instanceof ListView ? List.of((ListView) content) : PaymentsJobsTest.views(content, ListView.class);
            if (lists.isEmpty()) return null;
            ListView list = lists.get(0);
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                View row = adapter.getView(i, null, list);
                if (AppDriver.screenText(row).contains(text)) {
                    list.performItemClick(row, i, adapter.getItemId(i));
                    return true;
                }
            }
            return null;
        });
    }

    private static void next(Activity doc) {
        on(doc, "form", () -> doc.findViewById(R.id.btn_create_payment) != null && doc.findViewById(R.id.btn_create_payment).isShown());
        doc.findViewById(R.id.btn_create_payment).performClick();
    }

    /** Step two: the code the bank sent by SMS after the one before, then "pay"; waits for the result step. */
    private static void sign(Activity doc, StandInBank bank, String before) {
        PmEditField code = on(doc, "sign step", () -> {
            View f = doc.findViewById(R.id.field_code);
            return f != null && f.isShown() ? (PmEditField) f : null;
        });
        code.setCurrentValue(AppDriver.waitFor("SMS", () -> before.equals(bank.lastSms(AppTest.LOGIN)) ? null : bank.lastSms(AppTest.LOGIN)));
        doc.findViewById(R.id.btn_pay).performClick();
        on(doc, "result", () -> doc.findViewById(R.id.field_code) == null || !doc.findViewById(R.id.field_code).isShown());
    }

    /** The transfer form filled up to the payee's bank, whose SWIFT code is typed in. */
    private static DocumentActivity transferToBank(CurrencyOperationsActivity operations, String amount, String swift) {
        operations.findViewById(R.id.btn_currency_transfer).performClick();
        DocumentActivity doc = AppDriver.next(DocumentActivity.class);
        pick(doc, "beneficiaryAttribute", "Частному лицу");
        pick(doc, "paymentTypeCode", "6 - Перевод");
        pick(doc, "payerAccount", "0000002");
        type(doc, "amount", amount);
        next(doc);
        type(doc, "payeeBankSwift", swift);
        return doc;
    }

    /** The rest of the form: the payee's account, name, address and the purpose; then the fee is asked for. */
    private static void payeeAndFee(DocumentActivity doc) {
        type(doc, "payeeIban", "DE89370400440532013000");
        next(doc);
        type(doc, "payeeName", "Hans Muller");
        type(doc, "payeeAddress", "Berlin, Unter den Linden 1");
        type(doc, "purpose", "Family support");
        PaymentsJobsTest.views(field(doc, "absFee"), CompoundButton.class).get(0).performClick();
    }

    /** A transfer of 1000 USD to Deutsche Bank, picked from the SWIFT dictionary, signed with the SMS code. */
    private static DocumentActivity signedTransfer(StandInBank bank, MainActivity main) {
        DocumentActivity doc = transferToBank(operations(main), "1000", "DEUT");
        choose(doc, "DEUTDEFF");
        // the bank's name and city come from the SWIFT dictionary, its country from the bank
        on(doc, "country", () -> shows(doc, "GERMANY") ? true : null);
        payeeAndFee(doc);
        // the fee arrived: the form locks what it was computed for
        on(doc, "fee", () -> !((TemplateView) field(doc, "purpose")).isUserInteractionEnabled());
        String before = bank.lastSms(AppTest.LOGIN);
        next(doc);
        sign(doc, bank, before);
        return doc;
    }

    @Test
    public void exchangeMadeFromOperationsIsInTheirHistory() {
        MainActivity main = AppTest.login(bank);
        CurrencyOperationsActivity operations = operations(main);
        operations.findViewById(R.id.btn_currency_exchange).performClick();
        DocumentActivity exchange = AppDriver.next(DocumentActivity.class);
        type(exchange, "creditAmount", "100");
        on(exchange, "debit amount", () -> shows(exchange, "8 120.00 RUB") ? true : null);
        String before = bank.lastSms(AppTest.LOGIN);
        next(exchange);
        sign(exchange, bank, before);
        exchange.finish();
        operations.finish();
        // opened again, the operations show the exchange (8 120 roubles for 100 USD) and none of the other payments
        CurrencyOperationsActivity again = operations(main);
        on(again, "exchange", () -> shows(again, "8 120.00") ? true : null);
        assertFalse(AppDriver.screenText(again), shows(again, "USD"));
    }

    @Test
    public void dollarsSoldShowBothAmountsOnTheResult() {
        CurrencyOperationsActivity operations = operations(AppTest.login(bank));
        operations.findViewById(R.id.btn_currency_exchange).performClick();
        DocumentActivity exchange = AppDriver.next(DocumentActivity.class);
        pick(exchange, "payer.account", "0000002");
        pick(exchange, "payee.account", "2200 0000 0000 0001");
        type(exchange, "debitAmount", "40");
        on(exchange, "credit amount", () -> shows(exchange, "3 112.00 RUB") ? true : null);
        String before = bank.lastSms(AppTest.LOGIN);
        next(exchange);
        sign(exchange, bank, before);
        // the result shows the 40 dollars sold and the 3 112 roubles bought, as the sign step did
        String result = on(exchange, "result", () -> shows(exchange, "3 112.00 RUB") ? AppDriver.screenText(exchange) : null);
        assertTrue(result, result.contains("40.00 USD") && !result.contains("40.00 RUB"));
    }

    @Test
    public void swiftTransferIsSignedAndPaidFromCurrencyAccount() {
        double dollars = bank.balance(USD_ACCOUNT);
        DocumentActivity doc = signedTransfer(bank, AppTest.login(bank));
        on(doc, "accepted", () -> shows(doc, doc.getString(R.string.payments_state_accepted)) ? true : null);
        // 1000 USD and the bank's fee, 0.2% but at least 20 USD
        assertEquals(dollars - 1000 - 20, bank.balance(USD_ACCOUNT), 0.001);
    }

    @Test
    public void transferPetitionIsListedAndRevoked() {
        double dollars = bank.balance(USD_ACCOUNT);
        MainActivity main = AppTest.login(bank);
        signedTransfer(bank, main).finish();
        CurrencyOperationsActivity operations = operations(main);
        operations.findViewById(R.id.btn_currency_petitions).performClick();
        CurrencyPetitionsActivity petitions = AppDriver.next(CurrencyPetitionsActivity.class);
        // the transfer is listed, paid and waiting to be sent abroad; its details offer to revoke it
        click(petitions, "1 000.00 USD");
        View revoke = on(petitions, "details", () -> {
            View r = petitions.findViewById(R.id.revoke);
            return r != null && r.isShown() ? r : null;
        });
        assertTrue(AppDriver.screenText(petitions), shows(petitions, "DE89370400440532013000"));
        // the revocation is drawn up from the petition at once: the user only signs it
        String before = bank.lastSms(AppTest.LOGIN);
        revoke.performClick();
        DocumentActivity doc = AppDriver.next(DocumentActivity.class);
        sign(doc, bank, before);
        // the money and the fee come back to the dollar account
        on(doc, "refund", () -> Math.abs(bank.balance(USD_ACCOUNT) - dollars) < 0.001 ? true : null);
    }

    @Test
    public void templateSavedFromTransferOpensFilledTransfer() {
        MainActivity main = AppTest.login(bank);
        DocumentActivity doc = signedTransfer(bank, main);
        doc.findViewById(R.id.btn_payment_save_template).performClick();
        AlertDialog dialog = (AlertDialog) on(doc, "name dialog", ShadowDialog::getLatestDialog);
        PaymentsJobsTest.views(dialog.getWindow().getDecorView(), EditText.class).get(0).setText("Muller");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        on(doc, "saved", () -> doc.getString(R.string.save_payment_template_completed).equals(toast()) ? true : null);
        doc.finish();
        CurrencyOperationsActivity operations = operations(main);
        operations.findViewById(R.id.btn_currency_templates).performClick();
        CurrencyTemplatesActivity templates = AppDriver.next(CurrencyTemplatesActivity.class);
        click(templates, "Muller");
        DocumentActivity filled = AppDriver.next(DocumentActivity.class);
        on(filled, "payee", () -> "Hans Muller".equals(((TemplateView) field(filled, "payeeName")).getValue()) ? true : null);
        assertEquals("DE89370400440532013000", ((TemplateView) field(filled, "payeeIban")).getValue());
    }

    /** A file attached to the transfer is listed by its name and removed again, from the form and from the bank. */
    @Test
    public void fileAttachedToTransferIsListedAndRemoved() throws Exception {
        DocumentActivity doc = transferToBank(operations(AppTest.login(bank)), "1000", "DEUT");
        choose(doc, "DEUTDEFF");
        type(doc, "payeeIban", "DE89370400440532013000");
        next(doc);
        // files go with the additional information
        PaymentsJobsTest.views(field(doc, "additionalInfoSwitch"), CompoundButton.class).get(0).performClick();
        View attachments = field(doc, "attachments");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "invoice.pdf");
        Files.write(file.toPath(), "%PDF-1.4".getBytes(StandardCharsets.US_ASCII));
        attachments.findViewById(R.id.btn_add_attachment).performClick();
        Intent pick = Shadows.shadowOf(doc).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(doc).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        on(doc, "file row", () -> AppDriver.texts(attachments).contains("invoice.pdf") ? true : null);
        attachments.findViewById(R.id.btn_remove).performClick();
        on(doc, "file removed", () -> attachments.findViewById(R.id.btn_remove) == null ? true : null);
    }

    @Test
    public void swiftCodeNotInDictionaryIsRefused() {
        DocumentActivity doc = transferToBank(operations(AppTest.login(bank)), "1000", "ZZZZXX99");
        payeeAndFee(doc);
        on(doc, "fee", () -> !((TemplateView) field(doc, "purpose")).isUserInteractionEnabled());
        next(doc);
        // a typed code the bank does not know picks no bank: the form asks for one and saves nothing
        String required = doc.getString(R.string.payments_error_required);
        on(doc, "refusal", () -> AppDriver.texts(field(doc, "payeeBankSwift")).contains(required) ? true : null);
        assertTrue(doc.findViewById(R.id.field_code) == null || !doc.findViewById(R.id.field_code).isShown());
    }

    @Test
    public void unknownIntermediaryBankIsRefusedAtItsField() {
        DocumentActivity doc = transferToBank(operations(AppTest.login(bank)), "1000", "DEUT");
        choose(doc, "DEUTDEFF");
        on(doc, "country", () -> shows(doc, "GERMANY") ? true : null);
        PaymentsJobsTest.views(field(doc, "intermediaryBankSwitch"), CompoundButton.class).get(0).performClick();
        type(doc, "intermediaryBankSwift", "ZZZZXX99");
        payeeAndFee(doc);
        on(doc, "fee", () -> !((TemplateView) field(doc, "purpose")).isUserInteractionEnabled());
        next(doc);
        // the bank names the intermediary's SWIFT field in snake case: its refusal shows at that field
        String refusal = "Банк-посредник с таким SWIFT-кодом не найден";
        on(doc, "refusal", () -> AppDriver.texts(field(doc, "intermediaryBankSwift")).contains(refusal) ? true : null);
    }

    @Test
    public void transferAboveBalanceGetsNoFee() {
        DocumentActivity doc = transferToBank(operations(AppTest.login(bank)), "2490", "DEUT");
        choose(doc, "DEUTDEFF");
        on(doc, "country", () -> shows(doc, "GERMANY") ? true : null);
        payeeAndFee(doc);
        // 2490 USD and the 20 USD fee exceed the 2500 USD on the account: the bank refuses, the agreement is undone
        on(doc, "refusal", () -> toast().startsWith("Недостаточно средств") ? true : null);
        assertFalse(PaymentsJobsTest.views(field(doc, "absFee"), CompoundButton.class).get(0).isChecked());
    }
}
