package ru.fenrivex.physical.ui.main.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.fenrivex.physical.AppDriver;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TAssetPicker;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.MoreJobsTest;
import ru.fenrivex.physical.ui.main.history.details.HistoryDetailsActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.BankTemplateAbsActivity;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryActivity;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import standin.bank.StandInBank;

import static ru.fenrivex.physical.ui.main.payments.PaymentsJobsTest.create;
import static ru.fenrivex.physical.ui.main.payments.PaymentsJobsTest.field;
import static ru.fenrivex.physical.ui.main.payments.PaymentsJobsTest.historyTab;
import static ru.fenrivex.physical.ui.main.payments.PaymentsJobsTest.fill;
import static ru.fenrivex.physical.ui.main.payments.PaymentsJobsTest.paymentsTab;
import static ru.fenrivex.physical.ui.main.payments.PaymentsJobsTest.pick;
import static ru.fenrivex.physical.ui.main.payments.PaymentsJobsTest.sign;
import static ru.fenrivex.physical.ui.main.payments.PaymentsJobsTest.views;

/** Payments to the providers of the bank's catalogue (bank templates): browse, search, pay, pay from a favourite. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class ProviderJobsTest {

    /**
     * The account whose balance the paying tests read before and after paying; the expected drop
     * is the amount plus the bank's fee.
     */
    private static final String CURRENT = "40817810000000000001";

    private StandInBank bank;

    @Before
    public void setUp() throws Exception {
        bank = AppDriver.startBank();
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, including a failed one, so the next setUp starts its own bank.
        bank.close();
    }

    private static View screen(Activity activity) {
        // The decor view covers the whole window, so text searches take in the toolbar title as
        // well as the content.
        return activity.getWindow().getDecorView();
    }

    /** Waits until the screen shows the text; the failure tells what it showed instead. */
    private static void shows(View view, String text) {
        try {
            // Polls the screen text until it contains the text; AppDriver.waitFor signals a
            // timeout with an AssertionError, which is caught here.
            AppDriver.waitFor(text, () -> AppDriver.screenText(view).contains(text));
        } catch (AssertionError e) {
            // Rethrows with the whole screen text so the failure shows what was there instead; the
            // original error's message is dropped.
            throw new AssertionError("no \"" + text + "\" in:\n" + AppDriver.screenText(view));
        }
    }

    /** From the payments tab: "Оплата услуг", then the category, then the provider, whose form opens in the screen given. */
    static <T extends DocumentActivity> T provider(MainActivity main, String category, String provider, Class<T> screen) {
        // Both catalogue levels open as BankTemplateCategoryActivity: first the categories, then
        // the chosen category's providers.
        AppDriver.clickText(main.findViewById(R.id.pager), "Оплата услуг");
        BankTemplateCategoryActivity services = AppDriver.next(BankTemplateCategoryActivity.class);
        // Waits for the entry before clicking it, since the list is filled after the screen opens.
        shows(screen(services), category);
        AppDriver.clickText(screen(services), category);
        BankTemplateCategoryActivity providers = AppDriver.next(BankTemplateCategoryActivity.class);
        shows(screen(providers), provider);
        AppDriver.clickText(screen(providers), provider);
        // The caller chooses the class: DocumentActivity for one-page forms,
        // BankTemplateAbsActivity for the multi-page one.
        return AppDriver.next(screen);
    }

    @Test
    public void browseAndSearchTheCatalogue() {
        MainActivity main = paymentsTab(bank);
        AppDriver.clickText(main.findViewById(R.id.pager), "Оплата услуг");
        BankTemplateCategoryActivity services = AppDriver.next(BankTemplateCategoryActivity.class);
        shows(screen(services), "Интернет и ТВ");
        AppDriver.clickText(screen(services), "ЖКХ");
        BankTemplateCategoryActivity housing = AppDriver.next(BankTemplateCategoryActivity.class);
        shows(screen(housing), "Мосводоканал");
        // The category's own name is the title; its providers are listed, not the other categories'.
        String shown = AppDriver.screenText(screen(housing));
        // Passing the screen text as the message makes a failure print what was listed.
        assertTrue(shown, shown.contains("ЖКХ") && shown.contains("Мосэнергосбыт") && !shown.contains("Домашний интернет"));

        // "All counterparties" searches the whole catalogue on the bank's side.
        AppDriver.clickText(main.findViewById(R.id.pager), main.getString(R.string.payments_all_counterparties));
        // Searching uses the same activity class as a category, but with no category chosen.
        BankTemplateCategoryActivity all = AppDriver.next(BankTemplateCategoryActivity.class);
        // The menu is built after the activity starts, so the search item is waited for rather
        // than read at once.
        MenuItem search = AppDriver.waitFor("search menu",
                () -> ((Toolbar) all.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search));
        SearchView view = (SearchView) search.getActionView();
        // Expands the search view so its text field is active before the query is typed.
        view.setIconified(false);
        ((EditText) view.findViewById(R.id.search_src_text)).setText("интернет");
        View list = all.findViewById(R.id.list);
        shows(list, "Домашний интернет «Сеть»");
        // An unrelated provider must be gone after the query, so the list is filtered, not merely
        // extended.
        assertFalse(AppDriver.screenText(list).contains("Мосэнергосбыт"));
    }

    /** Pays a provider of "ЖКХ" from the current account with its form's fields (name, value, ...); the paid form. */
    private DocumentActivity payHousing(MainActivity main, String provider, String... fields) {
        DocumentActivity doc = provider(main, "ЖКХ", provider, DocumentActivity.class);
        // fields are name/value pairs; an odd count makes fields[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) fill(doc, fields[i], fields[i + 1]);
        // The first asset picker on the form chooses the paying account by the text "0000 0001".
        pick(views(doc.findViewById(R.id.layout_content), TAssetPicker.class).get(0), "0000 0001");
        // create sends the form to the bank, then sign completes it; result is the text the form
        // shows afterwards.
        String result = sign(doc, create(bank, doc));
        assertTrue(result, result.contains(doc.getString(R.string.payments_state_processed)));
        return doc;
    }

    @Test
    public void payProvider() {
        MainActivity main = paymentsTab(bank);
        double current = bank.balance(CURRENT);
        // Fee example: 1% of 1200 is 12, below the minimum, so the fee is 30 and the balance drops
        // by 1230.
        DocumentActivity doc = payHousing(main, "Мосэнергосбыт", "account", "1234567890", "period", "05.2025", "amount", "1200");
        // The provider banks elsewhere: the bank's fee (1%, at least 30) comes on top.
        assertEquals(current - 1230, bank.balance(CURRENT), 0.001);
        // Closing the form returns to MainActivity so its history tab can be read.
        doc.finish();
        // The history line joins the provider with each field's label and value from the form.
        shows(historyTab(main), "Мосэнергосбыт, Лицевой счёт 1234567890, Период оплаты 05.2025");
    }

    /** A provider's payment in the history shows its form's fields and the fee; "Повторить" fills the form again. */
    @Test
    public void providerPaymentIsRepeatedFromHistory() {
        MainActivity main = paymentsTab(bank);
        // For 612.40, 1% is 6.12, below the minimum, so the details must show a 30.00 fee.
        payHousing(main, "Мосводоканал", "account", "55501234", "amount", "612.40").finish();
        View history = historyTab(main);
        shows(history, "Мосводоканал, Номер абонента 55501234");
        AppDriver.clickText(history, "Мосводоканал, Номер абонента 55501234");
        HistoryDetailsActivity details = AppDriver.next(HistoryDetailsActivity.class);
        // the field under its own label, beside the purpose that names it too; the fee of a payment to another bank
        shows(screen(details), "30.00 RUB");
        // texts returns each view's text separately, so the label and its value are checked as
        // separate entries.
        List<String> shown = AppDriver.texts(screen(details));
        assertTrue(shown.toString(), shown.contains("Номер абонента") && shown.contains("55501234") && shown.contains("Комиссия"));
        // The repeated payment opens as a new DocumentActivity, separate from the one paid above.
        DocumentActivity again = MoreJobsTest.repeat(details);
        // The field is filled after the screen opens, so its value is polled rather than read
        // once.
        AppDriver.waitFor("filled form", () -> "55501234".equals(((TemplateView) field(again, "account")).getValue()));
    }

    @Test
    public void payProviderWithAMultiPageForm() {
        MainActivity main = paymentsTab(bank);
        double current = bank.balance(CURRENT);
        // This provider's form opens in BankTemplateAbsActivity, which has a second page.
        BankTemplateAbsActivity doc = provider(main, "Мобильная связь", "Мобильный оператор «Связь»", BankTemplateAbsActivity.class);
        shows(screen(doc), "Мобильный оператор «Связь»");
        // Page one: the phone number; the bank finds the subscriber for page two.
        fill(doc, "accountNumber", "9035550101");
        // On page one the create button submits the phone number instead of paying; the bank's
        // answer fills subscriberName on page two.
        doc.findViewById(R.id.btn_create_payment).performClick();
        AppDriver.waitFor("subscriber", () -> "Петров П. П.".equals(((TemplateView) field(doc, "subscriberName")).getValue()));
        // The amount and the account picker are filled only after page two exists.
        fill(doc, "amount", "300");
        pick(views(doc.findViewById(R.id.layout_content), TAssetPicker.class).get(0), "0000 0001");
        String result = sign(doc, create(bank, doc));
        assertTrue(result, result.contains(doc.getString(R.string.payments_state_processed)));
        // Fee example: 1% of 300 is 3, so the minimum of 30 applies and the balance drops by 330.
        assertEquals(current - 330, bank.balance(CURRENT), 0.001);
    }

    @Test
    public void providersRuleRefusesAWrongAccountNumber() {
        MainActivity main = paymentsTab(bank);
        // The last SMS before the attempt; an unchanged value later shows that no signing code was
        // sent.
        String sms = bank.lastSms("ivanov");
        DocumentActivity doc = provider(main, "ЖКХ", "Мосэнергосбыт", DocumentActivity.class);
        fill(doc, "account", "12345");
        fill(doc, "amount", "100");
        doc.findViewById(R.id.btn_create_payment).performClick();
        // The provider's own rule from its form is shown at the field; nothing goes to the bank to sign.
        PmEditField account = (PmEditField) field(doc, "account");
        // getText returns a CharSequence, so contentEquals compares it with the rule's message
        // without converting it first.
        AppDriver.waitFor("rule message", () -> "Лицевой счёт — 10 цифр".contentEquals(account.getTextError().getText()));
        assertEquals(sms, bank.lastSms("ivanov"));
        // No code field means the form never reached signing.
        assertTrue(PaymentsJobsTest.codeField(doc) == null);
    }

    @Test
    public void payProviderFromFavourite() {
        MainActivity main = paymentsTab(bank);
        double current = bank.balance(CURRENT);
        // The favourite appears on the payments tab only after loading, so its text is awaited
        // before the click.
        AppDriver.waitFor("recents", () -> AppDriver.texts(main.findViewById(R.id.pager)).contains("Интернет дома"));
        AppDriver.clickText(main.findViewById(R.id.pager), "Интернет дома");
        DocumentActivity doc = AppDriver.next(DocumentActivity.class);
        // The provider's form comes filled from the favourite.
        AppDriver.waitFor("filled form", () -> "12-3456".equals(((TemplateView) field(doc, "contract")).getValue()));
        // Nothing is typed or picked here; the favourite supplies every field and the account.
        String result = sign(doc, create(bank, doc));
        assertTrue(result, result.contains(doc.getString(R.string.payments_state_processed)));
        assertEquals(current - 680, bank.balance(CURRENT), 0.001);
    }
}
