/*
 * Drives the SBP subscription screens with Robolectric and checks what the bank has stored. Each
 * test gets a fresh bank from setUp. Tests that need an existing subscription call seedSubscribed
 * first, which swaps the bank field for a reseeded one, so tearDown closes whichever bank the
 * field holds last. A screen is reached either by opening a QR link or by walking Settings → SBP →
 * subscriptions. The test then waits for the form, signs with an SMS code through
 * SbpSettingsJobsTest, and compares the stored subscriptions as "qrcId account limit" strings.
 */
package ru.fenrivex.physical.ui.main.settings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.fenrivex.physical.AppDriver;
import ru.fenrivex.physical.AppTest;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.subscriptions.sbp.ui.SbpIdenticalSubscriptionActivity;
import ru.fenrivex.physical.subscriptions.sbp.ui.SbpSubscriptionActivity;
import ru.fenrivex.physical.subscriptions.sbp.ui.list.SbpSubscriptionsListActivity;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TSwitch;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpActivity;
import standin.bank.StandInBank;

/**
 * C2B subscriptions through the app's screens against the stand-in bank: one made from a merchant's subscription QR
 * code, the list in the SBP settings, a change of the limit, a deletion, the same QR code scanned again, and a QR
 * payment that subscribes as it pays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class SbpSubscriptionsJobsTest {

    /**
     * Account number written into the seeded subscription and expected in every stored entry. The
     * payment test also reads its balance, so it relies on the app paying from this account.
     */
    private static final String CURRENT = "40817810000000000001";
    /**
     * The same id appears in the QR link path and as the seeded qrcId. That match is what lets
     * scanning the link after seeding count as the subscription the customer already has.
     */
    private static final String QRC = "AB1000000000000000000000000000000003";
    private static final String SUBSCRIPTION_QR = "https://sub.nspk.ru/" + QRC + "?type=03&bank=100000000111&crc=5F1A";
    /**
     * Seeded merchant name; each screen waits for it as the sign that the subscription data has
     * loaded.
     */
    private static final String MERCHANT = "Онлайн-кинотеатр «Кадр»";

    private StandInBank bank;

    @Before
    public void setUp() throws Exception {
        bank = AppDriver.startBank();
    }

    @After
    public void tearDown() throws Exception {
        bank.close();
    }

    /** Restarts the bank with the customer already subscribed to the cinema from the current account, up to 500. */
    private void seedSubscribed() throws IOException {
        JsonObject q = new JsonObject();
        q.addProperty("id", "7001");
        q.addProperty("qrcId", QRC);
        q.addProperty("legalEntityId", "LA0000000003");
        q.addProperty("legalName", "ООО «Кадр»");
        q.addProperty("merchantName", MERCHANT);
        q.addProperty("subscriptionPurpose", "Ежемесячная подписка");
        q.addProperty("subscriptionServiceId", "kadr-month");
        q.addProperty("subscriptionServiceName", "Кадр: месяц");
        q.addProperty("subscriptionToken", "5d0c9e1a7b3f4e21");
        q.addProperty("state", "ACTIVE");
        q.addProperty("accountNumber", CURRENT);
        q.addProperty("bankId", "100000000999");
        q.addProperty("currency", "RUB");
        // The limit is seeded as the string "500", and the kept-subscription test expects it back
        // unchanged as " 500". A limit typed in the app comes back as "750.0" instead.
        q.addProperty("maxAmount", "500");
        JsonArray list = new JsonArray();
        list.add(q);
        // reseed hands back a new bank. The field must take it so that later calls and tearDown
        // use the bank that holds this data.
        bank = SbpSettingsJobsTest.reseed(bank, "subscriptions", list);
    }

    /** Settings → СБП → subscriptions: the list, loaded. */
    private static RecyclerView subscriptionsList(StandInBank bank) {
        SbpActivity sbp = SbpSettingsJobsTest.sbpSettings(bank);
        sbp.findViewById(R.id.btn_sbp_subscriptions).performClick();
        // next waits for the activity the click started, so the click must come first.
        SbpSubscriptionsListActivity list = AppDriver.next(SbpSubscriptionsListActivity.class);
        // Waiting for the merchant name first means the adapter has data before the rows are
        // counted.
        SettingsJobsTest.shows(list, MERCHANT);
        RecyclerView rows = list.findViewById(R.id.list);
        // Polls until at least one row is laid out. waitFor keeps trying while the lambda returns
        // null and then returns the RecyclerView itself.
        return AppDriver.waitFor("row", () -> rows.getChildCount() > 0 ? rows : null);
    }

    /**
     * The create-payment button being present and shown marks a loaded form. Create, edit, delete
     * and identical-subscription screens all use it, so signing must wait for it.
     */
    private static void waitForForm(Activity screen) {
        AppDriver.waitFor("form", () -> screen.findViewById(R.id.btn_create_payment) != null
                && screen.findViewById(R.id.btn_create_payment).isShown());
    }

    @Test
    public void subscriptionFromQrIsCreated() {
        SbpSubscriptionActivity sub = SbpSettingsJobsTest.openQr(bank, SUBSCRIPTION_QR, SbpSubscriptionActivity.class);
        SettingsJobsTest.shows(sub, MERCHANT);
        waitForForm(sub);
        SbpSettingsJobsTest.signWithSms(bank, sub);
        // A subscription made from the QR code has no limit, so its stored entry ends in "null".
        AppDriver.waitFor("stored", () -> bank.sbpSubscriptions(AppTest.LOGIN).equals(Collections.singletonList(QRC + " " + CURRENT + " null")));
    }

    @Test
    public void subscriptionsAreListedInSbpSettings() throws IOException {
        seedSubscribed();
        RecyclerView rows = subscriptionsList(bank);
        SettingsJobsTest.shows(rows, "Ежемесячная подписка");
    }

    @Test
    public void subscriptionLimitIsChanged() throws IOException {
        seedSubscribed();
        // Tapping the first row's container opens the edit form; the row's delete_button opens the
        // same activity for deletion instead.
        subscriptionsList(bank).getChildAt(0).findViewById(R.id.container).performClick();
        SbpSubscriptionActivity edit = AppDriver.next(SbpSubscriptionActivity.class);
        waitForForm(edit);
        // The first TAmount inside the form container is the limit field, and its first EditText
        // takes the typed text. If the form's order changes, this picks the wrong field.
        TAmount limit = SbpSettingsJobsTest.views(edit.findViewById(R.id.container), TAmount.class).get(0);
        SbpSettingsJobsTest.views(limit, EditText.class).get(0).setText("750");
        SbpSettingsJobsTest.signWithSms(bank, edit);
        // The typed "750" is stored as a number and reads back as "750.0".
        AppDriver.waitFor("changed", () -> bank.sbpSubscriptions(AppTest.LOGIN).equals(Collections.singletonList(QRC + " " + CURRENT + " 750.0")));
    }

    @Test
    public void subscriptionIsDeleted() throws IOException {
        seedSubscribed();
        subscriptionsList(bank).getChildAt(0).findViewById(R.id.delete_button).performClick();
        SbpSubscriptionActivity delete = AppDriver.next(SbpSubscriptionActivity.class);
        waitForForm(delete);
        SbpSettingsJobsTest.signWithSms(bank, delete);
        AppDriver.waitFor("deleted", () -> bank.sbpSubscriptions(AppTest.LOGIN).isEmpty());
    }

    @Test
    public void sameSubscriptionQrIsConfirmedAndKept() throws IOException {
        seedSubscribed();
        // Because the subscription is already held, the link opens
        // SbpIdenticalSubscriptionActivity rather than SbpSubscriptionActivity.
        SbpIdenticalSubscriptionActivity same = SbpSettingsJobsTest.openQr(bank, SUBSCRIPTION_QR, SbpIdenticalSubscriptionActivity.class);
        SettingsJobsTest.shows(same, MERCHANT);
        waitForForm(same);
        SbpSettingsJobsTest.signWithSms(bank, same);
        // Waiting for the final status text makes sure the bank has handled the request before the
        // store is read.
        AppDriver.waitFor("result", () -> AppDriver.screenText(same).contains(same.getString(R.string.sbp_state_acwp)));
        // Confirming the subscription the customer already has keeps it as it was.
        assertEquals(Collections.singletonList(QRC + " " + CURRENT + " 500"), bank.sbpSubscriptions(AppTest.LOGIN));
    }

    @Test
    public void qrPaymentWithSubscriptionPaysAndSubscribes() {
        // The payment link carries a different id from QRC, yet it opens the same
        // SbpSubscriptionActivity.
        SbpSubscriptionActivity pay = SbpSettingsJobsTest.openQr(bank,
                "https://qr.nspk.ru/AD1000000000000000000000000000000004?type=02&bank=100000000111&cur=RUB&crc=7C21", SbpSubscriptionActivity.class);
        SettingsJobsTest.shows(pay, MERCHANT);
        waitForForm(pay);
        // The switch only appears once the form is filled. The last TSwitch in the container is
        // taken as the subscribe switch, and null keeps waitFor polling while there is none.
        TSwitch subscribe = AppDriver.waitFor("subscription switch", () -> {
            java.util.List<TSwitch> switches = SbpSettingsJobsTest.views(pay.findViewById(R.id.container), TSwitch.class);
            return switches.isEmpty() ? null : switches.get(switches.size() - 1);
        });
        subscribe.setValue(true);
        // Read before signing, so that the debit can be worked out afterwards.
        double before = bank.balance(CURRENT);
        SbpSettingsJobsTest.signWithSms(bank, pay);
        AppDriver.waitFor("result", () -> AppDriver.screenText(pay).contains(pay.getString(R.string.sbp_state_acwp)));
        // The payment must take exactly 399 from the account; the 0.001 tolerance absorbs double
        // rounding.
        assertEquals(before - 399, bank.balance(CURRENT), 0.001);
        // Only the count is checked, not the contents of the new entry.
        assertEquals(1, bank.sbpSubscriptions(AppTest.LOGIN).size());
    }
}
