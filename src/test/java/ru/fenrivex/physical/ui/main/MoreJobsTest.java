/*
 * Drives the main screen's less common flows under Robolectric against a StandInBank started and
 * closed per test: inviting a friend picked from contacts, sharing an operation's PDF receipt,
 * repeating, editing or signing payments later from the history, own transfers kept as templates,
 * the phone-transfer hub, nagging news put off at login, and a questionnaire filled in a web view.
 * Most payment tests share one path: get a DocumentActivity, wait for its form, create (which
 * waits for the sign step and a new SMS code), sign with that code, then compare the bank's
 * balances. Results Robolectric does not deliver by itself are handed over with receiveResult, and
 * tests that reseed the bank reassign the field so tearDown closes the last one.
 */
package ru.fenrivex.physical.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import ru.fenrivex.physical.AppDriver;
import ru.fenrivex.physical.AppTest;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TAssetPicker;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.main.banners.BannersActivity;
import ru.fenrivex.physical.ui.main.history.HistoryFragment;
import ru.fenrivex.physical.ui.main.history.details.HistoryDetailsActivity;
import ru.fenrivex.physical.ui.main.payments.PaymentsJobsTest;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.payments.docs.verify.AbstractSignedDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.transfer.phone.PhoneTransferActivity;
import ru.fenrivex.physical.ui.main.questionnaires.QuestionaryActivity;
import ru.fenrivex.physical.ui.main.questionnaires.QuestionaryListActivity;
import ru.fenrivex.physical.ui.nagnews.NagReaderActivity;
import ru.fenrivex.physical.ui.widgets.country.PmCountryPhoneField;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import standin.bank.StandInBank;

/**
 * The main screen's extras: inviting a friend, questionnaires, nagging news put off, an operation's receipt, repeating
 * it or signing it later from the history, and the phone-transfer hub's transfer inside the bank.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class MoreJobsTest {

    /**
     * The account the tests' payments are debited from; each payment test reads its balance before
     * and compares after.
     */
    private static final String CURRENT = "40817810000000000001";
    /** The account of another client of the bank: phone +7 903 555-01-01. */
    private static final String PETROV = "40817810000000000010";

    /**
     * Reassigned by tests that reseed the bank through ProductsJobsTest.bankWith; tearDown closes
     * the last one.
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

    /** The phone's contacts (the device's part): a picked contact answers with one row, its number. */
    public static class PickedContact extends ContentProvider {
        /**
         * Static because Robolectric.setupContentProvider builds the provider instance itself;
         * inviteFromBanner sets it before registering the provider.
         */
        static String number;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Any uri, projection or selection gets the same one-column cursor holding number, so
            // whichever contact uri the app queries it reads the configured number; a null number
            // gives a row holding null.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{number});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as a single phone item.
            return ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps the banner shown after login and hands the banners screen's result back to the main screen, as the system does. */
    private static void tapBanner(MainActivity main, String text) {
        // Unlike MainScreenJobsTest.returnResult, this does not check that the banners screen is
        // finishing; it forwards whatever result code and intent it holds.
        BannersActivity banners = AppDriver.next(BannersActivity.class);
        AppDriver.clickText(ProductsJobsTest.content(banners), text);
        ShadowActivity shadow = Shadows.shadowOf(banners);
        Shadows.shadowOf(main).receiveResult(banners.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    /**
     * The "invite" banner, then the contact the user picks in the phone's contacts app (allowed to read them);
     * returns the main screen once the app has the number.
     */
    private MainActivity inviteFromBanner(String contactNumber) throws Exception {
        // Seeds one banner whose url is invite; the field takes the new bank so tearDown closes
        // it.
        bank = ProductsJobsTest.bankWith(bank, seed -> seed.add("banners", JsonParser.parseString(
                "[{\"id\": \"b1\", \"text\": \"Пригласите друга в мобильный банк\", \"url\": \"invite\"}]")));
        Application app = RuntimeEnvironment.getApplication();
        // READ_CONTACTS is granted before login, so the invite flow finds it already held.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Intent pick = new Intent(Intent.ACTION_PICK).setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        ResolveInfo contacts = new ResolveInfo();
        contacts.activityInfo = new ActivityInfo();
        contacts.activityInfo.packageName = "com.android.contacts";
        contacts.activityInfo.name = "com.android.contacts.ContactPicker";
        // Registers a contacts activity for ACTION_PICK of phone items, so the package manager
        // resolves the intent the app will start.
        Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(pick, contacts);
        PickedContact.number = contactNumber;
        // PickedContact answers for the contacts authority, so the contact uri handed back below
        // is served by it.
        Robolectric.setupContentProvider(PickedContact.class, ContactsContract.AUTHORITY);

        MainActivity main = AppTest.login(bank);
        tapBanner(main, "Пригласите друга в мобильный банк");
        // Scans the activities started for result and returns the first ACTION_PICK; other starts
        // are consumed and dropped, and null keeps waitFor polling.
        Intent asked = AppDriver.waitFor("contact picker", () -> {
            ShadowActivity.IntentForResult i;
            while ((i = Shadows.shadowOf(main).getNextStartedActivityForResult()) != null) {
                if (Intent.ACTION_PICK.equals(i.intent.getAction())) return i.intent;
            }
            return null;
        });
        // The row id 7 matters to nothing: PickedContact ignores the uri and always answers with
        // number.
        Uri contact = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7");
        // Delivers the pick as the contacts app would, RESULT_OK with the contact uri as data.
        Shadows.shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(contact));
        return main;
    }

    @Test
    public void inviteFriendSendsAnSmsToAFriendWithoutTheApp() throws Exception {
        inviteFromBanner("+7 (926) 000-11-22");
        // Takes the first ACTION_SENDTO among started activities; the main screen's other starts
        // are skipped.
        Intent sms = AppDriver.waitFor("SMS invitation", () -> {
            Intent i;
            while ((i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (Intent.ACTION_SENDTO.equals(i.getAction())) return i;
            }
            return null;
        });
        // The picked "+7 (926) 000-11-22" ends up as its digits only, 79260001122, in the smsto
        // uri.
        assertEquals("smsto:79260001122", sms.getDataString());
        // The body is the invite_friend_text resource, put in the sms_body extra.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.invite_friend_text), sms.getStringExtra("sms_body"));
    }

    /** A friend who already uses the bank's app is told so, and gets no SMS. */
    @Test
    public void friendWhoHasTheAppGetsNoInvitation() throws Exception {
        // "8 903 555-01-01" is the PETROV account's client number, +7 903 555-01-01, written with
        // a leading 8, so the app has to match it to the bank's client.
        MainActivity main = inviteFromBanner("8 903 555-01-01");
        // The toast is what tells the user; after it no started activity may be an SMS.
        assertEquals(main.getString(R.string.invite_friend_installed), ProductsJobsTest.toast());
        Intent i;
        while ((i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertTrue(String.valueOf(i), !Intent.ACTION_SENDTO.equals(i.getAction()));
        }
    }

    /** Logs in and opens the details of the utility payment from the history tab. */
    private static HistoryDetailsActivity utilityPaymentDetails(StandInBank bank) {
        return utilityPaymentDetails(AppTest.login(bank));
    }

    private static HistoryDetailsActivity utilityPaymentDetails(MainActivity main) {
        // Both the operation's text in the history and the payee's name in the details must show
        // before the details are returned.
        HistoryDetailsActivity details = operationDetails(main, "Оплата коммунальных услуг за май 2025 г.");
        InfoJobsTest.shows(details, "АО «Мосэнергосбыт»");
        return details;
    }

    /** The history tab pulled down: the list loaded at login then shows what was done since. */
    private static void pullHistory(MainActivity main) {
        // Switches to the history tab, then calls onRefresh on the fragment the pager currently
        // shows, the call a pull-down makes; the cast relies on tab leaving the history page
        // current.
        InfoJobsTest.tab(main, HistoryFragment.class);
        ((HistoryFragment) main.pagerFragments.get(main.pager.getCurrentItem())).onRefresh();
    }

    /** Opens the details of the history's operation that shows the text. */
    private static HistoryDetailsActivity operationDetails(MainActivity main, String text) {
        // tab returns the history's view; shows waits until the text is in it, so the click does
        // not miss a list still loading.
        View history = InfoJobsTest.tab(main, HistoryFragment.class);
        InfoJobsTest.shows(history, text);
        AppDriver.clickText(history, text);
        return AppDriver.next(HistoryDetailsActivity.class);
    }

    @Test
    public void receiptOfAnOperationIsSharedAsTheBanksPdf() throws Exception {
        // The receipt is written under the external cache, so storage has to read as mounted and
        // both storage permissions held.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HistoryDetailsActivity details = utilityPaymentDetails(bank);
        details.findViewById(R.id.btn_share).performClick();
        // The share goes out wrapped in ACTION_CHOOSER; the share intent itself is its
        // EXTRA_INTENT.
        Intent chooser = AppDriver.waitFor("share of the receipt", () -> {
            Intent i;
            while ((i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (Intent.ACTION_CHOOSER.equals(i.getAction())) return i;
            }
            return null;
        });
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream uri comes from the app's FileProvider, whose authority is the package name
        // plus ".fileprovider".
        assertEquals(details.getPackageName() + ".fileprovider", uri.getAuthority());
        // The file is read back from the external cache's documents folder under the uri's last
        // segment, so the provider's path and the file's name must agree.
        File file = new File(new File(details.getExternalCacheDir(), "documents"), uri.getLastPathSegment());
        // Decoded as US-ASCII, which is enough for the %PDF header and the Latin text checked
        // below.
        String pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII);
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("Receipt No 1 of 2025-06-07"));
        assertTrue(pdf, pdf.contains("Amount: 3500.00 RUB") && pdf.contains("40702810000000000200"));
    }

    /** Presses "create" on the document form and waits for the new SMS code of its sign step. */
    private static String create(StandInBank bank, DocumentActivity doc) {
        // The last SMS before pressing is kept so a code left from login or an earlier payment is
        // not taken for the new one; a null here also works, as only a non-null code that differs
        // is accepted.
        String before = bank.lastSms(AppTest.LOGIN);
        doc.findViewById(R.id.btn_create_payment).performClick();
        // field_code may not exist before the sign step, hence the null check ahead of isShown.
        AppDriver.waitFor("sign step", () -> doc.findViewById(R.id.field_code) != null && doc.findViewById(R.id.field_code).isShown());
        return AppDriver.waitFor("SMS", () -> {
            String s = bank.lastSms(AppTest.LOGIN);
            // Null keeps waitFor polling until the last SMS is present and differs from the one
            // before.
            return s != null && !s.equals(before) ? s : null;
        });
    }

    /** Enters the code, presses "pay" and waits for the result step; returns what the screen shows. */
    private static String sign(DocumentActivity doc, String code) {
        ((PmEditField) doc.findViewById(R.id.field_code)).getEditText().setText(code);
        // The result step is recognised by the fragment type in R.id.container rather than by
        // text, so it serves every document kind.
        doc.findViewById(R.id.btn_pay).performClick();
        AppDriver.waitFor("result step", () -> doc.getSupportFragmentManager()
                .findFragmentById(R.id.container) instanceof AbstractSignedDocumentFragment);
        return AppDriver.screenText(doc);
    }

    /**
     * Depth-first search for the first shown view of the type, the view itself before its children
     * in order; null when none is found, which keeps a waitFor polling.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        // A match that is not shown is passed over, but if it is a ViewGroup its children are
        // still searched.
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Waits until layout_content exists and has a child, meaning the form's fields are built, then
     * returns the same activity for chaining.
     */
    private static DocumentActivity form(DocumentActivity doc) {
        AppDriver.waitFor("form", () -> doc.findViewById(R.id.layout_content) != null
                && ((ViewGroup) doc.findViewById(R.id.layout_content)).getChildCount() > 0);
        return doc;
    }

    /**
     * Waits until the view is VISIBLE and returns it; the id must exist on the screen, since
     * getVisibility is called on the result directly, and the wait is named by the id's resource
     * entry name.
     */
    private static View shown(Activity activity, int id) {
        return AppDriver.waitFor("button " + activity.getResources().getResourceEntryName(id), () -> {
            View b = activity.findViewById(id);
            return b.getVisibility() == View.VISIBLE ? b : null;
        });
    }

    /** "Repeat" on the operation's details: the payment form, filled from the operation. */
    public static DocumentActivity repeat(HistoryDetailsActivity details) {
        // The DocumentActivity the repeat button starts is returned only once its form has fields.
        shown(details, R.id.btn_repeat_answer).performClick();
        return form(AppDriver.next(DocumentActivity.class));
    }

    @Test
    public void operationFromHistoryIsRepeated() {
        // Read first so the check at the end depends only on what this payment took.
        double current = bank.balance(CURRENT);
        HistoryDetailsActivity details = utilityPaymentDetails(bank);
        // the details tell when the bank took the payment
        ProductsJobsTest.waitText(details, "Оплачен 07.06.2025 10:15");
        DocumentActivity doc = repeat(details);
        // the form comes filled from the operation: the same payee, its bank and the amount
        String form = ProductsJobsTest.waitText(doc, "044525225");
        // The form shows the seeded account 40702810000000000200 in groups and 3500 with a space
        // before the thousands.
        assertTrue(form, form.contains("40702 810 0 0000 0000200") && form.contains("3 500.00 RUB"));
        // create returns the SMS code of the sign step; sign enters it and returns the result
        // screen's text.
        String result = sign(doc, create(bank, doc));
        assertTrue(result, result.contains(doc.getString(R.string.payments_state_processed)));
        // The account loses 3535 for a 3500 payment, one percent more than the amount; 0.001 is
        // the tolerance for double arithmetic.
        assertEquals(current - 3535, bank.balance(CURRENT), 0.001);
    }

    /** A repeated payment with VAT gets its own clause back from the bank, from its amount at its own rate. */
    @Test
    public void paymentWithVatIsRepeatedWithItsOwnClause() throws Exception {
        // the clause is written as the history writes it, so the bank's rewrite in its own words shows when it comes
        String purpose = "Оплата коммунальных услуг за май 2025 г., в т.ч. НДС 10% - 318.18 руб.";
        // Edits the first customer's second history entry: the purpose above and a VAT block with
        // calcKind "2" and body "10.0".
        bank = ProductsJobsTest.bankWith(bank, seed -> {
            JsonObject paid = seed.getAsJsonArray("customers").get(0).getAsJsonObject().getAsJsonArray("history").get(1).getAsJsonObject();
            paid.addProperty("purpose", purpose);
            paid.add("nds", JsonParser.parseString("{\"calcKind\": \"2\", \"body\": \"10.0\"}"));
        });
        View history = InfoJobsTest.tab(AppTest.login(bank), HistoryFragment.class);
        InfoJobsTest.shows(history, purpose);
        AppDriver.clickText(history, purpose);
        // field looks up the form's purpose field by name; repeat waits for the form before it is
        // searched.
        TemplateView field = (TemplateView) PaymentsJobsTest.field(repeat(AppDriver.next(HistoryDetailsActivity.class)), "purpose");
        // Polls until the field's value differs from the seeded purpose, so the value read is the
        // bank's rewrite.
        String rewritten = AppDriver.waitFor("purpose from the bank", () -> purpose.equals(field.getValue()) ? null : field.getValue());
        // 318.18 is 3500 × 10 / 110, the VAT held in 3500 at 10%; the rewrite keeps the figure and
        // changes the separator and the capital letter.
        assertEquals("Оплата коммунальных услуг за май 2025 г. В т.ч. НДС 10% - 318.18 руб.", rewritten);
    }

    /** Repeats the utility payment up to its sign step, leaves it and opens it from the history; the code it was sent. */
    private String leaveUnsignedAndOpen(MainActivity main) {
        DocumentActivity doc = repeat(utilityPaymentDetails(main));
        ProductsJobsTest.waitText(doc, "044525225");
        // create makes the document at the bank and sends a code; the code is returned so the
        // caller can tell the next SMS apart from it.
        String unused = create(bank, doc);
        // Two back presses leave the sign step and the document screen with the document unsigned,
        // bringing the main screen's history tab back.
        doc.onBackPressed();
        doc.onBackPressed();
        // pulled down, the history shows the payment created and not signed, newest first
        HistoryFragment history = (HistoryFragment) main.pagerFragments.get(main.pager.getCurrentItem());
        history.onRefresh();
        // "Создан" is the state the history shows for the document created and not signed.
        InfoJobsTest.shows(history.getView(), "Создан");
        AppDriver.clickText(history.getView(), "Оплата коммунальных услуг за май 2025 г.");
        return unused;
    }

    /** A payment left at its sign step stays with the bank unsigned; its details in the history sign it later. */
    @Test
    public void paymentLeftUnsignedIsSignedFromHistory() {
        double current = bank.balance(CURRENT);
        String unused = leaveUnsignedAndOpen(AppTest.login(bank));
        // The click at the end of leaveUnsignedAndOpen started this details screen.
        HistoryDetailsActivity draft = AppDriver.next(HistoryDetailsActivity.class);
        InfoJobsTest.shows(draft, "Создан");
        // shown waits until the details make btn_sign visible before it is pressed.
        shown(draft, R.id.btn_sign).performClick();
        DocumentActivity sign = AppDriver.next(DocumentActivity.class);
        AppDriver.waitFor("sign step", () -> sign.findViewById(R.id.field_code) != null && sign.findViewById(R.id.field_code).isShown());
        // Any SMS other than the code create returned is the new one; null keeps waiting.
        String code = AppDriver.waitFor("new SMS", () -> unused.equals(bank.lastSms(AppTest.LOGIN)) ? null : bank.lastSms(AppTest.LOGIN));
        String result = sign(sign, code);
        assertTrue(result, result.contains(sign.getString(R.string.payments_state_processed)));
        assertEquals(current - 3535, bank.balance(CURRENT), 0.001);
    }

    /** A payment left unsigned and edited from the history is the same document, signed with its new amount. */
    @Test
    public void paymentLeftUnsignedIsEditedInPlace() {
        double current = bank.balance(CURRENT);
        MainActivity main = AppTest.login(bank);
        leaveUnsignedAndOpen(main);
        // The history fragment is taken before the details and edit screens open over it, so it
        // can be refreshed at the end.
        HistoryFragment history = (HistoryFragment) main.pagerFragments.get(main.pager.getCurrentItem());
        shown(AppDriver.next(HistoryDetailsActivity.class), R.id.btn_edit).performClick();
        DocumentActivity edit = form(AppDriver.next(DocumentActivity.class));
        ProductsJobsTest.waitText(edit, "044525225");
        ((TAmount) PaymentsJobsTest.field(edit, "amount")).getEditText().setText("4000");
        // the purpose's VAT clause follows the new amount at the bank's default rate
        ProductsJobsTest.waitText(edit, "В т.ч. НДС 20% - 666.67 руб.");
        // 666.67 in the clause waited for above is 4000 × 20 / 120, the VAT held in 4000 at 20%.
        sign(edit, create(bank, edit));
        // 4040 is 4000 plus one percent, the same ratio as 3500 to 3535.
        assertEquals(current - 4040, bank.balance(CURRENT), 0.001);
        // no copy is left behind unsigned
        history.onRefresh();
        // Both must hold on one text: the new amount is listed and nothing is left in the "Создан"
        // state, so the edit changed the draft rather than leaving a copy.
        AppDriver.waitFor("history without the draft", () -> AppDriver.screenText(history.getView()).contains("4 000")
                && !AppDriver.screenText(history.getView()).contains("Создан"));
    }

    /** An own transfer from the history is repeated as a transfer between own accounts. */
    @Test
    public void ownTransferFromHistoryIsRepeated() {
        double current = bank.balance(CURRENT);
        View history = InfoJobsTest.tab(AppTest.login(bank), HistoryFragment.class);
        InfoJobsTest.shows(history, "Погашение кредита по договору КД-0004/23");
        AppDriver.clickText(history, "Погашение кредита по договору КД-0004/23");
        DocumentActivity doc = repeat(AppDriver.next(HistoryDetailsActivity.class));
        // The repeated form shows the transfer's own amount before it is signed.
        ProductsJobsTest.waitText(doc, "12 150.00 RUB");
        String result = sign(doc, create(bank, doc));
        assertTrue(result, result.contains(doc.getString(R.string.payments_state_processed)));
        // Exactly 12150 leaves the account, with nothing on top as the utility payment has.
        assertEquals(current - 12150, bank.balance(CURRENT), 0.001);
    }

    /** Saves the operation of the details as a template, then opens it from all the templates: its form. */
    private static DocumentActivity fromTemplate(MainActivity main, HistoryDetailsActivity details, String name) {
        // saveAsTemplate returns the message shown; it has to be the save-completed text before
        // the details are closed.
        assertEquals(details.getString(R.string.save_payment_template_completed), InfoJobsTest.saveAsTemplate(details, name));
        details.finish();
        // The template is found by its name in what allTemplates opens and tapped there.
        AppDriver.clickText(InfoJobsTest.allTemplates(main, name).getWindow().getDecorView(), name);
        return form(AppDriver.next(DocumentActivity.class));
    }

    /** An own transfer, and the seeded loan repayment, kept as templates from their details open as own transfers. */
    @Test
    public void ownTransferSavedAsTemplateOpensItsForm() throws Exception {
        // the payments tab lists the first three templates: without the seed's two, it lists both saved here
        bank = ProductsJobsTest.bankWith(bank, seed -> seed.getAsJsonArray("customers").get(0).getAsJsonObject().remove("templates"));
        // paymentsTab logs in with the reseeded bank and opens the payments tab.
        MainActivity main = PaymentsJobsTest.paymentsTab(bank);
        DocumentActivity doc = PaymentsJobsTest.openDocument(main, main.getString(R.string.payments_transfer_account));
        // The second TAssetPicker on the account-transfer form gets the entry that matches
        // "0000003".
        PaymentsJobsTest.pick(PaymentsJobsTest.views(doc.findViewById(R.id.layout_content), TAssetPicker.class).get(1), "0000003");
        ((TAmount) PaymentsJobsTest.field(doc, "amount")).getEditText().setText("1000");
        // The transfer is signed through the usual create and sign path; this test checks only the
        // history and the templates, not balances.
        sign(doc, create(bank, doc));
        doc.finish();
        // pulled down, the history shows the transfer; its details name it an own transfer
        pullHistory(main);
        HistoryDetailsActivity details = operationDetails(main, "Перевод между своими счетами");
        // The details' title has to be the account-transfer one, set for own transfers.
        assertEquals(main.getString(R.string.history_details_account_transfer), details.getSupportActionBar().getTitle());
        String title = main.getString(R.string.account_transfer_title);
        // Both templates, the transfer just saved and the seeded loan repayment, must open a form
        // titled as an account transfer.
        assertEquals(title, fromTemplate(main, details, "На вклад").getSupportActionBar().getTitle());
        HistoryDetailsActivity loan = operationDetails(main, "Погашение кредита по договору КД-0004/23");
        assertEquals(title, fromTemplate(main, loan, "Кредит").getSupportActionBar().getTitle());
    }

    @Test
    public void phoneHubTransfersToAClientOfTheBank() {
        double current = bank.balance(CURRENT);
        // Both sides are read first: a transfer inside the bank has to debit CURRENT and credit
        // PETROV by the same 900.
        double payee = bank.balance(PETROV);
        MainActivity main = AppTest.login(bank);
        InfoJobsTest.tab(main, ru.fenrivex.physical.ui.main.payments.PaymentListFragment.class);
        String row = main.getString(R.string.payments_transfer_sbp);
        InfoJobsTest.shows(main.findViewById(R.id.pager), row);
        AppDriver.clickText(main.findViewById(R.id.pager), row);
        PhoneTransferActivity phone = AppDriver.next(PhoneTransferActivity.class);
        PmCountryPhoneField field = phone.findViewById(R.id.field_phone);
        // The number is set without a country code; the field resolves the country on its own, so
        // next is pressed only once it is not busy and has an item.
        field.setCurrentValue("9035550101");
        AppDriver.waitFor("country of the number", () -> !field.isBusy() && field.getCurrentItem() != null);
        phone.findViewById(R.id.btn_next).performClick();
        // the number is a client of this bank: the hub offers the transfer inside the bank, to the payee it names
        View inside = AppDriver.waitFor("transfer inside the bank", () -> {
            View b = phone.findViewById(R.id.rdb_transfer_button);
            return b.isShown() ? b : null;
        });
        InfoJobsTest.shows(phone, "Пётр Петрович П.");
        inside.performClick();
        DocumentActivity doc = form(AppDriver.next(DocumentActivity.class));
        // The amount field is found by type and visibility inside the form; find returns null
        // until one is shown, which keeps waitFor polling.
        TAmount amount = AppDriver.waitFor("amount", () -> find(doc.findViewById(R.id.layout_content), TAmount.class));
        amount.getEditText().setText("900");
        sign(doc, create(bank, doc));
        doc.finish();
        // Exactly 900 on both sides: nothing more is taken for a transfer inside the bank.
        assertEquals(current - 900, bank.balance(CURRENT), 0.001);
        assertEquals(payee + 900, bank.balance(PETROV), 0.001);
        // the petition's entry in the history tells when it was made, in the app's date form
        pullHistory(main);
        // The payment is made during the test, so its paid date is today, written dd.MM.yyyy with
        // Locale.ROOT like the app's.
        String today = new java.text.SimpleDateFormat("dd.MM.yyyy", java.util.Locale.ROOT).format(new java.util.Date());
        ProductsJobsTest.waitText(operationDetails(main, "Перевод по номеру телефона 9035550101"), "Оплачен " + today);
    }

    /** Unread nagging news after login, put off with "later": the bank notes it and the app goes on to the main screen. */
    @Test
    public void nagNewsPutOffGoesOnToTheMainScreen() throws Exception {
        // Marks the seed's first news item as nagging, which puts NagReaderActivity between the
        // SMS step and the main screen.
        bank = ProductsJobsTest.bankWith(bank, seed -> seed.getAsJsonArray("news").get(0).getAsJsonObject().addProperty("nag", true));
        // Login is done by hand rather than with AppTest.login, so the test can stop at the nag
        // reader.
        InfoActivity info = AppTest.start();
        AppTest.enterCredentials(info, AppTest.LOGIN, "Bank2024!");
        // Polls the latest dialog until it is showing and holds field_code, which marks the SMS
        // code dialog.
        Dialog codeDialog = AppDriver.waitFor("SMS code dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.field_code) != null ? d : null;
        });
        ((PmEditField) codeDialog.findViewById(R.id.field_code)).setCurrentValue(AppDriver.waitFor("SMS", () -> bank.lastSms(AppTest.LOGIN)));
        // The code entered just above is the bank's last SMS for the login.
        codeDialog.findViewById(R.id.btn_proceed).performClick();
        NagReaderActivity nag = AppDriver.next(NagReaderActivity.class);
        InfoJobsTest.shows(nag.findViewById(R.id.text_title), "Новые тарифы с 1 июля");
        nag.findViewById(R.id.nagLater).performClick();
        // Waits for the reader to finish before its result code is read.
        AppDriver.waitFor("put off", nag::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(nag).getResultCode());
        // The bank has to record exactly one put-off for this login.
        assertEquals(1, bank.newsPutOff(AppTest.LOGIN));
        // The cancelled result, with no data, goes to the InfoActivity that started the reader,
        // which then has to open MainActivity.
        Shadows.shadowOf(info).receiveResult(nag.getIntent(), Activity.RESULT_CANCELED, null);
        AppDriver.next(MainActivity.class);
    }

    /**
     * The "questionary" banner lists the customer's questionnaires; the one chosen opens the bank's form in the app's
     * web view. Robolectric's web view loads no pages, so the test is its engine: it fetches the page the app asked
     * for, sends the form as the user fills it in, and tells the app's WebViewClient which pages finished loading.
     */
    @Test
    public void questionnaireFilledInTheBanksFormLeavesTheList() throws Exception {
        // Adds a banner whose url is questionary and gives the first customer one questionnaire
        // with a site link.
        bank = ProductsJobsTest.bankWith(bank, seed -> {
            seed.add("banners", JsonParser.parseString(
                    "[{\"id\": \"b2\", \"text\": \"Оцените наше обслуживание\", \"url\": \"questionary\"}]"));
            seed.getAsJsonArray("customers").get(0).getAsJsonObject().add("questionnaires", JsonParser.parseString(
                    "[{\"id\": \"q7f3c2a1\", \"title\": \"Обслуживание в отделении\", \"date\": \"2025-06-20\","
                            + " \"link\": \"site/questionary/q7f3c2a1\"}]"));
        });
        MainActivity main = AppTest.login(bank);
        tapBanner(main, "Оцените наше обслуживание");
        QuestionaryListActivity list = AppDriver.next(QuestionaryListActivity.class);
        ProductsJobsTest.waitText(list, "Обслуживание в отделении");
        AppDriver.clickText(ProductsJobsTest.content(list), "Обслуживание в отделении");
        QuestionaryActivity questionary = AppDriver.next(QuestionaryActivity.class);
        WebView web = questionary.findViewById(R.id.web_content);
        // The client the app installed on the web view is kept so the test can report page events
        // to it.
        WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        // Robolectric records the url the app asked to load; waitFor polls while it is still null.
        String url = AppDriver.waitFor("form page", () -> Shadows.shadowOf(web).getLastLoadedUrl());
        // Redirects are not followed, so the Location header of the form's answer can be read
        // below.
        OkHttpClient engine = new OkHttpClient.Builder().followRedirects(false).build();
        // Fetches the form page from the bank's site and reads its whole body.
        String html = engine.newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(html, html.contains("Обслуживание в отделении") && html.contains("name=\"rating\""));
        // Reports the form page as loaded, as a real web view would after fetching it.
        client.onPageFinished(web, url);
        // the user picks 5, writes a comment and sends the form; the bank's site answers with its closing page
        Response sent = engine.newCall(new Request.Builder().url(url).post(new FormBody.Builder()
                .add("rating", "5").add("comment", "Быстро и вежливо").build()).build()).execute();
        // The Location may be relative; resolving it against the form's url gives the absolute
        // address a browser would go to.
        String closing = HttpUrl.get(url).resolve(sent.header("Location")).toString();
        // Started and then finished for the closing page: the app has to answer this with the
        // completion toast and by finishing.
        client.onPageStarted(web, closing, null);
        client.onPageFinished(web, closing);
        assertEquals(questionary.getString(R.string.questionary_complete), ProductsJobsTest.toast());
        assertTrue(questionary.isFinishing());
        // The list gets the questionnaire's result; with its only questionnaire filled in it must
        // show the empty-list text.
        Shadows.shadowOf(list).receiveResult(questionary.getIntent(), Shadows.shadowOf(questionary).getResultCode(), null);
        ProductsJobsTest.waitText(list, list.getString(R.string.questionary_list_empty));
    }
}
