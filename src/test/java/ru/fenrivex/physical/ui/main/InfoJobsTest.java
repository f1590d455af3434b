/*
 * Exercises the history, news, rates, ATM and messaging screens under Robolectric, each test
 * against its own StandInBank. Tests that need other data call bankWith before logging in. It
 * closes the bank from setUp, starts one from an edited seed.json and points the app at it through
 * the bank.url property. The package-visible static helpers tab, shows, tap, saveAsTemplate and
 * allTemplates switch the main pager, wait for text, touch list rows and save templates. Waits
 * return the text they matched, which the asserts then search and print on failure.
 */
package ru.fenrivex.physical.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

import ru.fenrivex.physical.AppDriver;
import ru.fenrivex.physical.AppTest;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.google.ui.common.atms.AtmsFragment;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.common.news.NewsItemActivity;
import ru.fenrivex.physical.ui.common.news.NewsListFragment;
import ru.fenrivex.physical.ui.common.rates.CurrencyRatesFragment;
import ru.fenrivex.physical.ui.main.history.HistoryFragment;
import ru.fenrivex.physical.ui.main.history.details.HistoryDetailsActivity;
import ru.fenrivex.physical.ui.main.messaging.MessagingActivity;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.create.CreateMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageActivity;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesActivity;
import ru.fenrivex.physical.ui.messaging.RequiredMessageActivity;
import ru.fenrivex.physical.ui.nagnews.NagReaderActivity;
import ru.fenrivex.physical.ui.utils.CircleBitmapDrawable;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.SlidingLayout;
import standin.bank.StandInBank;
import standin.device.ShadowGoogleApiAvailability;

/** History, news, rates, ATMs and messaging, run from the main screen's tabs and drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class InfoJobsTest {

    /**
     * Replaced by bankWith inside a test; tearDown closes whichever bank is current at that
     * moment.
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

    /** Replaces the test's bank with one started from seed.json changed by the test. */
    private void bankWith(Consumer<JsonObject> change) throws Exception {
        // The bank from setUp is closed before the replacement starts.
        bank.close();
        JsonObject seed;
        // seed.json is read through StandInBank's class loader as UTF-8 and parsed fresh on every
        // call, so one test's changes never reach another.
        try (Reader in = new InputStreamReader(StandInBank.class.getClassLoader().getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        // The change edits the parsed tree in place, for example adding "replyCategory": "2" to
        // one bank message.
        change.accept(seed);
        // The edited tree is serialized back to UTF-8 bytes, and the new bank starts from that
        // stream.
        bank = StandInBank.start(new ByteArrayInputStream(seed.toString().getBytes(StandardCharsets.UTF_8)));
        // Every caller runs bankWith before login, so the app started afterwards takes the new
        // bank's address from this property.
        System.setProperty("bank.url", bank.url());
    }

    /** Switches the main pager to the tab of the given type, as tapping it does, and returns its view. */
    static View tab(MainActivity main, Class<? extends BaseFragment> type) {
        // Pages are matched by fragment class, not by title; the first page that is an instance of
        // the type wins, subclasses included.
        for (int i = 0; i < main.pagerFragments.size(); i++) {
            if (type.isInstance(main.pagerFragments.get(i))) {
                main.pager.setCurrentItem(i);
                BaseFragment page = main.pagerFragments.get(i);
                // The page's view may not exist yet right after the switch, so the wait returns it
                // once getView is non-null.
                return AppDriver.waitFor("tab " + type.getSimpleName(), page::getView);
            }
        }
        // Reached only when no page has that type.
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Waits until the view shows the text; the failure tells what it showed instead. */
    static String shows(View view, String text) {
        try {
            // The whole text of the view at the moment it contained the text is returned, so
            // callers can assert on the rest of it.
            return AppDriver.waitFor(text, () -> {
                String t = AppDriver.screenText(view);
                return t.contains(text) ? t : null;
            });
        } catch (AssertionError e) {
            // The failure message shows what the view held when the wait gave up; the timeout
            // error is not kept as a cause.
            throw new AssertionError("no \"" + text + "\" in:\n" + AppDriver.screenText(view));
        }
    }

    static String shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Taps the list row that shows the text, as a finger does (lists that watch touches, not clicks). */
    static void tap(View root, String text) {
        // shows accepts any substring, but find below needs a TextView whose whole text equals the
        // given one; otherwise find returns null and the climb fails.
        shows(root, text);
        // From the matched TextView the loop climbs to the ancestor that is a direct child of a
        // RecyclerView, which is the row, so the text must sit inside such a list.
        View row = find(root, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        RecyclerView list = (RecyclerView) row.getParent();
        // Row coordinates are relative to its parent, the list; a row at left 0, width 400, top
        // 200, height 100 is hit at x 200, y 250.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make a tap for lists that read touch
        // events instead of click listeners.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text equals the
     * given string exactly, or null if none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static MessagingActivity openMessaging(MainActivity main) {
        ((DrawerLayout) main.findViewById(R.id.drawer)).openDrawer(GravityCompat.START, false);
        // The drawer opens without animation, then the wait makes sure drawer_list has the
        // messaging row before it is clicked.
        String row = main.getString(R.string.main_drawer_bank_messaging);
        shows(main.findViewById(R.id.drawer_list), row);
        AppDriver.clickText(main.findViewById(R.id.drawer_list), row);
        return AppDriver.next(MessagingActivity.class);
    }

    /**
     * The details of an operation picked from the history list show its payee and its purpose.
     */
    @Test
    public void historyListsOperationsAndOpensDetails() {
        MainActivity main = AppTest.login(bank);
        View history = tab(main, HistoryFragment.class);
        shows(history, "Заработная плата за май 2025 г.");
        AppDriver.clickText(history, "Оплата коммунальных услуг за май 2025 г.");
        HistoryDetailsActivity details = AppDriver.next(HistoryDetailsActivity.class);
        String text = shows(details, "АО «Мосэнергосбыт»");
        assertTrue(text, text.contains("Оплата коммунальных услуг за май 2025 г."));
    }

    /** An operation saved as a favourite becomes one of the customer's templates. */
    @Test
    public void operationSavedAsFavouriteJoinsTemplates() {
        MainActivity main = AppTest.login(bank);
        View history = tab(main, HistoryFragment.class);
        shows(history, "Оплата коммунальных услуг за май 2025 г.");
        AppDriver.clickText(history, "Оплата коммунальных услуг за май 2025 г.");
        HistoryDetailsActivity details = AppDriver.next(HistoryDetailsActivity.class);
        shows(details, "АО «Мосэнергосбыт»");
        // saveAsTemplate returns the toast text, which must be the save_payment_template_completed
        // string.
        assertEquals(details.getString(R.string.save_payment_template_completed), saveAsTemplate(details, "Свет за май"));
        // Closing the details returns to the main screen for the templates lookup.
        details.finish();
        // all the templates list it, with the picture of its payment type
        CustomerTemplatesActivity all = allTemplates(main, "Свет за май");
        TextView row = (TextView) find(all.getWindow().getDecorView(), "Свет за май");
        // Index 0 of getCompoundDrawables is the left drawable; the wait passes once it is a
        // CircleBitmapDrawable, the payment type's picture.
        AppDriver.waitFor("template picture", () -> row.getCompoundDrawables()[0] instanceof CircleBitmapDrawable);
    }

    /** Saves the operation of the details as a template under the name, as the user does; returns the toast it shows. */
    static String saveAsTemplate(HistoryDetailsActivity details, String name) {
        // getVisibility checks only the button itself, not its ancestors as isShown does.
        View save = AppDriver.waitFor("save button", () -> {
            View b = details.findViewById(R.id.btn_create_template);
            return b != null && b.getVisibility() == View.VISIBLE ? b : null;
        });
        save.performClick();
        // Waits until the latest dialog is a showing AlertDialog, the name prompt that the click
        // opens.
        androidx.appcompat.app.AlertDialog dialog = AppDriver.waitFor("name dialog",
                () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                        && ShadowDialog.getLatestDialog().isShowing()
                        ? (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog() : null);
        // The dialog's layout is searched for its first EditText, which takes the template's name.
        AppDriver.waitFor("name field", () -> findEdit(dialog.getWindow().getDecorView())).setText(name);
        // Clearing the recorded toasts makes the wait below see only the toast of this save, not
        // one shown earlier.
        org.robolectric.shadows.ShadowToast.reset();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Returns the toast's text and keeps waiting while no toast has been shown.
        return AppDriver.waitFor("toast", () -> org.robolectric.shadows.ShadowToast.getLatestToast() == null ? null
                : AppDriver.screenText(org.robolectric.shadows.ShadowToast.getLatestToast().getView()));
    }

    /** Waits until the payments tab lists the template, then opens all the templates and waits until they list it. */
    static CustomerTemplatesActivity allTemplates(MainActivity main, String name) {
        // The payments tab must list the template before the full list is opened.
        View payments = tab(main, ru.fenrivex.physical.ui.main.payments.PaymentListFragment.class);
        shows(payments, name);
        // The entry to all templates is found by the payments_customer_templates string.
        AppDriver.clickText(payments, main.getString(R.string.payments_customer_templates));
        CustomerTemplatesActivity all = AppDriver.next(CustomerTemplatesActivity.class);
        shows(all, name);
        return all;
    }

    /**
     * Searches depth-first and returns the first EditText, or null.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A whole number that is not an account or phone searches amounts from it up to the next unit. */
    @Test
    public void historySearchByAmountKeepsOnlyThatAmount() {
        MainActivity main = AppTest.login(bank);
        View history = tab(main, HistoryFragment.class);
        shows(history, "Заработная плата за май 2025 г.");
        ((EditText) history.findViewById(R.id.search_edit_text)).setText("1250");
        // The first tap focuses the field, the second searches (taps are debounced until the next frame).
        history.findViewById(R.id.search_image_button).performClick();
        AppDriver.waitFor("focus", () -> history.findViewById(R.id.search_edit_text).isFocused());
        history.findViewById(R.id.search_image_button).performClick();
        // The salary line disappearing marks the search as done; then the matching purchase must
        // show and the utilities payment must not.
        AppDriver.waitFor("search result", () -> !AppDriver.screenText(history).contains("Заработная плата"));
        String text = shows(history, "Покупка. Супермаркет «Продукты»");
        assertFalse(text, text.contains("Оплата коммунальных услуг"));
    }

    /**
     * The rates tab lists USD and EUR; only the whole parts 77 and 81 of the buy and sell prices
     * are checked, so decimal formatting does not matter.
     */
    @Test
    public void ratesShowBuyAndSellPrices() {
        MainActivity main = AppTest.login(bank);
        View rates = tab(main, CurrencyRatesFragment.class);
        String text = shows(rates, "USD");
        assertTrue(text, text.contains("77") && text.contains("81"));
        assertTrue(text, text.contains("EUR"));
    }

    @Test
    public void newsFeedShowsPhysicalNewsAndOpensArticle() {
        MainActivity main = AppTest.login(bank);
        View news = tab(main, NewsListFragment.class);
        String list = shows(news, "Вклад «Летний»");
        assertTrue(list, list.contains("Новые тарифы с 1 июля"));
        // Corporate news is not for a private person.
        assertFalse(list, list.contains("Кредиты для бизнеса"));
        // The list reacts to touches, not clicks, so the row is opened with tap.
        tap(news, "Вклад «Летний»");
        NewsItemActivity item = AppDriver.next(NewsItemActivity.class);
        shows(item, "Вклад «Летний»");
        WebView web = item.findViewById(R.id.web_content);
        // The article may come through loadData or loadDataWithBaseURL; the shadow records each,
        // whichever is non-null gives the HTML, and the wait continues while both are null.
        String html = AppDriver.waitFor("article", () -> Shadows.shadowOf(web).getLastLoadData() != null
                ? Shadows.shadowOf(web).getLastLoadData().data
                : Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null
                ? Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data : null);
        assertTrue(html, html.contains("18% годовых на 6 месяцев"));
    }

    @Test
    public void atmsListShowsAtmsThenBranches() {
        View atms = atmsListWithoutLocation();
        // ATMs are listed first; the branches button switches the list to branches.
        String list = shows(atms, "г. Москва, ул. Тверская, 10");
        assertFalse(list, list.contains("Отделение «Тверское»"));
        atms.findViewById(R.id.btn_filter_branches).performClick();
        String branches = shows(atms, "Отделение «Тверское»");
        assertTrue(branches, branches.contains("Отделение «Аэропорт»"));
    }

    /** Opens the ATMs tab as a list; the user refuses location, so it falls back to the bank's default region. */
    private View atmsListWithoutLocation() {
        // Logs in with the test's current bank before opening the ATMs tab.
        MainActivity main = AppTest.login(bank);
        View atms = tab(main, AtmsFragment.class);
        // Robolectric records the permission request the tab makes, and the wait returns that
        // request.
        ShadowActivity.PermissionsRequest asked = AppDriver.waitFor("location request",
                () -> Shadows.shadowOf(main).getLastRequestedPermission());
        // One PERMISSION_DENIED per requested permission, so the result array is as long as the
        // permission array.
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The refusal is delivered to the main activity that holds the tab, with the request's own
        // code.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // Switches the tab from the map to the list.
        atms.findViewById(R.id.btn_list_toggle).performClick();
        return atms;
    }

    /**
     * Only this test adds the ShadowGoogleApiAvailability shadow.
     */
    @Test
    @Config(shadows = ShadowGoogleApiAvailability.class)
    public void atmShownOnMapBeforeTheMapIsReady() {
        View atms = atmsListWithoutLocation();
        // The map is not ready yet (it never is here): the ATM's map button still leaves the list for the map.
        shows(atms, "г. Москва, ул. Тверская, 10");
        AppDriver.clickText(atms, "г. Москва, ул. Тверская, 10");
        // The map button of the opened ATM is taken once it is shown.
        View onMap = AppDriver.waitFor("map button", () -> {
            View b = atms.findViewById(R.id.image_map);
            return b != null && b.isShown() ? b : null;
        });
        onMap.performClick();
        SlidingLayout sliding = atms.findViewById(R.id.layout_sliding);
        // isOverlayShowing turning false means the list layer has slid away, leaving the map.
        AppDriver.waitFor("list hidden", () -> !sliding.isOverlayShowing());
    }

    /**
     * A bank message's attachment opens through an ACTION_VIEW intent of type text/plain.
     */
    @Test
    public void bankMessageOpensWithItsAttachment() {
        MainActivity main = AppTest.login(bank);
        MessagingActivity messaging = openMessaging(main);
        shows(messaging, "Осторожно, мошенники");
        AppDriver.clickText(messaging.findViewById(R.id.pager), "Новые тарифы с 1 июля");
        BankMessageActivity message = AppDriver.next(BankMessageActivity.class);
        shows(message, "Новые тарифы с 1 июля");
        message.findViewById(R.id.btn_attachments).performClick();
        AppDriver.clickText(message.findViewById(R.id.layout_attachments), "tariffs.txt");
        Intent view = AppDriver.waitFor("attachment opened", () -> {
            // getNextStartedActivity removes each intent it returns, so other started activities
            // are skipped and the poll goes on until a VIEW intent appears.
            Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i != null && Intent.ACTION_VIEW.equals(i.getAction()) ? i : null;
        });
        // The attachment is tariffs.txt, so its type is text/plain.
        assertEquals("text/plain", view.getType());
    }

    /** A bank message that asks for an answer is replied to in the category the bank names, under its subject. */
    @Test
    public void replyToBankMessageTakesItsSubjectAndCategory() throws Exception {
        // Sets replyCategory "2" on the second bank message of the first customer, the message
        // this test then opens by its subject.
        bankWith(seed -> seed.getAsJsonArray("customers").get(0).getAsJsonObject()
                .getAsJsonArray("bankMessages").get(1).getAsJsonObject().addProperty("replyCategory", "2"));
        MainActivity main = AppTest.login(bank);
        MessagingActivity messaging = openMessaging(main);
        shows(messaging, "Осторожно, мошенники");
        AppDriver.clickText(messaging.findViewById(R.id.pager), "Осторожно, мошенники");
        BankMessageActivity message = AppDriver.next(BankMessageActivity.class);
        shows(message, "Осторожно, мошенники");
        message.findViewById(R.id.btn_reply).performClick();
        CreateMessageActivity reply = AppDriver.next(CreateMessageActivity.class);
        // The reply form shows the category named by replyCategory.
        shows(reply, "Вопрос в банк");
        // The subject is the create_message_reply_subject format applied to the original message's
        // subject.
        assertEquals(reply.getString(R.string.create_message_reply_subject, "Осторожно, мошенники"),
                ((EditText) reply.findViewById(R.id.edit_subject)).getText().toString());
    }

    @Test
    public void customerMessageOpensFromMyMessages() {
        MainActivity main = AppTest.login(bank);
        MessagingActivity messaging = openMessaging(main);
        ((androidx.viewpager.widget.ViewPager) messaging.findViewById(R.id.pager))
                .setCurrentItem(MessagingActivity.TAB_CUSTOMER_MESSAGES);
        // Waits on the customer's own messages after the pager switches to TAB_CUSTOMER_MESSAGES.
        shows(messaging, "Справка об остатке");
        AppDriver.clickText(messaging.findViewById(R.id.pager), "Справка об остатке");
        CustomerMessageActivity message = AppDriver.next(CustomerMessageActivity.class);
        shows(message, "Справка об остатке");
    }

    /** A message written at noon (12:00 in the bank's timestamp) shows that time, not midnight. */
    @Test
    public void customerMessageShowsTheTimeItWasWritten() {
        MessagingActivity messaging = openMessaging(AppTest.login(bank));
        ((androidx.viewpager.widget.ViewPager) messaging.findViewById(R.id.pager))
                .setCurrentItem(MessagingActivity.TAB_CUSTOMER_MESSAGES);
        // The list shows hours, minutes and seconds, so "12:00:00" is the full time of writing.
        String list = shows(messaging, "Справка об остатке");
        assertTrue(list, list.contains("12:00:00"));
    }

    @Test
    public void writeMessageWithAttachmentReachesBank() throws Exception {
        // Sending returns to a fresh MessagingActivity, which must list the new subject.
        CreateMessageActivity create = messageWithFile("Выписка за июнь", "Прошу прислать выписку по счёту за июнь.", "june.txt");
        create.findViewById(R.id.btn_send).performClick();
        MessagingActivity again = AppDriver.next(MessagingActivity.class);
        shows(again, "Выписка за июнь");
    }

    /** Logs in, opens a new message, writes it and attaches a file from the picker. */
    private CreateMessageActivity messageWithFile(String subject, String content, String fileName) throws Exception {
        MessagingActivity messaging = openMessaging(AppTest.login(bank));
        // The add button opens the form for a new message.
        messaging.findViewById(R.id.add).performClick();
        CreateMessageActivity create = AppDriver.next(CreateMessageActivity.class);
        // Waiting for "Справки" confirms the categories have loaded.
        shows(create, "Справки");
        ((EditText) create.findViewById(R.id.edit_subject)).setText(subject);
        ((EditText) create.findViewById(R.id.edit_content)).setText(content);
        // The file goes into the app's cache directory with the message text as UTF-8, so a file
        // URI can point at it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), fileName);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        // The attachment button starts a picker for a result; Robolectric records the request
        // without starting it.
        create.findViewById(R.id.btn_add_attachment).performClick();
        Intent pick = Shadows.shadowOf(create).getNextStartedActivityForResult().intent;
        // The recorded request is answered with RESULT_OK and the file's URI, as a picker returns
        // it.
        Shadows.shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The attachment list showing the file name confirms the result was taken.
        shows(create.findViewById(R.id.layout_attachments), fileName);
        return create;
    }

    /** A file added under a category that takes files is not sent once the user picks one that doesn't. */
    @Test
    public void categoryWithoutFilesSendsNoAttachment() throws Exception {
        // The second message category gets "attachments": false; spinner position 1 below picks
        // it, so the spinner must keep the seed's order.
        bankWith(seed -> seed.getAsJsonArray("messageCategories").get(1).getAsJsonObject().addProperty("attachments", false));
        CreateMessageActivity create = messageWithFile("Вопрос о тарифах", "Какой тариф у моей карты?", "tariff.txt");
        ((android.widget.Spinner) create.findViewById(R.id.spinner_category)).setSelection(1);
        // Choosing a category without files hides the attachment button.
        AppDriver.waitFor("files hidden", () -> !create.findViewById(R.id.btn_add_attachment).isShown());
        create.findViewById(R.id.btn_send).performClick();
        MessagingActivity again = AppDriver.next(MessagingActivity.class);
        ((androidx.viewpager.widget.ViewPager) again.findViewById(R.id.pager)).setCurrentItem(MessagingActivity.TAB_CUSTOMER_MESSAGES);
        shows(again, "Вопрос о тарифах");
        AppDriver.clickText(again.findViewById(R.id.pager), "Вопрос о тарифах");
        CustomerMessageActivity sent = AppDriver.next(CustomerMessageActivity.class);
        shows(sent, "Вопрос о тарифах");
        // GONE means the sent message has no attachments at all.
        assertEquals(View.GONE, sent.findViewById(R.id.btn_attachments).getVisibility());
    }

    @Test
    public void messageWithoutSubjectIsNotSent() {
        MainActivity main = AppTest.login(bank);
        MessagingActivity messaging = openMessaging(main);
        messaging.findViewById(R.id.add).performClick();
        CreateMessageActivity create = AppDriver.next(CreateMessageActivity.class);
        shows(create, "Справки");
        ((EditText) create.findViewById(R.id.edit_content)).setText("Текст без темы");
        create.findViewById(R.id.btn_send).performClick();
        EditText subject = create.findViewById(R.id.edit_subject);
        // The error is set by the click itself, so it is checked at once against the
        // create_message_error_subject string.
        assertEquals(create.getString(R.string.create_message_error_subject), String.valueOf(subject.getError()));
        AppDriver.waitFor("idle", () -> true);
        // isFinishing being false means the form stayed open and the message was not sent.
        assertFalse(create.isFinishing());
    }

    /** A bank message marked as required is shown right after login until the user acknowledges it. */
    @Test
    public void requiredMessageIsShownAfterLoginAndAcknowledged() throws Exception {
        // The second bank message of the first customer is marked unread and required to be read.
        bankWith(seed -> {
            JsonObject message = seed.getAsJsonArray("customers").get(0).getAsJsonObject()
                    .getAsJsonArray("bankMessages").get(1).getAsJsonObject();
            message.addProperty("unread", true);
            message.addProperty("requiresToBeRead", true);
        });
        AppTest.login(bank);
        // RequiredMessageActivity opens after login.
        RequiredMessageActivity required = AppDriver.next(RequiredMessageActivity.class);
        shows(required, "Осторожно, мошенники");
        required.findViewById(R.id.btn_mark).performClick();
        AppDriver.waitFor("acknowledged", required::isFinishing);
        // Acknowledging finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(required).getResultCode());
    }

    /** Unread nagging news is shown after login before the main screen; read, it lets the user go on. */
    @Test
    public void nagNewsIsShownAfterLoginUntilRead() throws Exception {
        // The first news item gets nag set to true.
        bankWith(seed -> seed.getAsJsonArray("news").get(0).getAsJsonObject().addProperty("nag", true));
        // Login is done step by step here: credentials, then the code dialog, then the SMS code
        // the bank sent.
        InfoActivity info = AppTest.start();
        AppTest.enterCredentials(info, AppTest.LOGIN, "Bank2024!");
        // The code dialog is the latest showing dialog that has field_code.
        Dialog codeDialog = AppDriver.waitFor("SMS code dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.field_code) != null ? d : null;
        });
        String code = AppDriver.waitFor("SMS", () -> bank.lastSms(AppTest.LOGIN));
        ((PmEditField) codeDialog.findViewById(R.id.field_code)).setCurrentValue(code);
        codeDialog.findViewById(R.id.btn_proceed).performClick();
        // After the code, NagReaderActivity opens.
        NagReaderActivity nag = AppDriver.next(NagReaderActivity.class);
        // The unread news for a private person, newest first; the company news is not shown.
        for (String title : new String[]{"Новые тарифы с 1 июля", "Вклад «Летний»"}) {
            shows(nag.findViewById(R.id.text_title), title);
            nag.findViewById(R.id.nagViewed).performClick();
            // After "viewed", the wait passes once the title changes to the next news item or the
            // reader finishes after the last one.
            AppDriver.waitFor("marked", () -> !AppDriver.screenText(nag.findViewById(R.id.text_title)).equals(title)
                    || nag.isFinishing());
        }
        // With both items read, the reader must finish with RESULT_OK.
        AppDriver.waitFor("all read", nag::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(nag).getResultCode());
    }
}
