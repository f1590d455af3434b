/*
 * Drives the main screen under Robolectric against a StandInBank that setUp starts and tearDown
 * closes: switching the drawer's customer to the sole-trader profile and back, and the banners
 * screen that login opens. The banner tests reseed the bank through ProductsJobsTest.bankWith and
 * reassign the field, so tearDown closes the bank in use at the end. Robolectric does not deliver
 * an activity's result by itself, so returnResult copies the finished BannersActivity's result
 * code and intent into MainActivity, which then decides what to open.
 */
package ru.fenrivex.physical.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import ru.fenrivex.physical.AppDriver;
import ru.fenrivex.physical.AppTest;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.banners.BannersActivity;
import ru.fenrivex.physical.ui.main.products.deposits.opening.DepositSettingsActivity;
import standin.bank.StandInBank;

/** The main screen: the drawer's customer picker and the bank's banners after login, against the stand-in bank. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class MainScreenJobsTest {

    /**
     * Reassigned by loginWithBanners when a test needs seeded banners; tearDown closes whatever it
     * holds last.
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

    static View drawer(MainActivity main) {
        return main.findViewById(R.id.drawer_list);
    }

    @Test
    public void switchingCustomerShowsTheSoleTradersProducts() {
        MainActivity main = ProductsJobsTest.products(bank);
        // The current customer's name is tapped first and then the one to switch to; the return
        // trip uses the same two taps with the names swapped.
        AppDriver.clickText(drawer(main), "Иванов Иван Иванович");
        AppDriver.clickText(drawer(main), "ИП Иванов Иван Иванович");
        // waitText returns the whole screen text once the card shows, so the balance and the
        // absent currency account are checked on that one text.
        String text = ProductsJobsTest.waitText(main, "Бизнес-карта");
        assertTrue(text, text.contains("820 400.00 RUB"));
        assertTrue(text, !text.contains("Валютный счёт"));
        // and back: every section shows the first customer's products again
        AppDriver.clickText(drawer(main), "ИП Иванов Иван Иванович");
        AppDriver.clickText(drawer(main), "Иванов Иван Иванович");
        // All three checks run on one text, so the test passes only once the first customer's
        // sections are back and the business card is gone.
        AppDriver.waitFor("first customer's products", () -> {
            String t = AppDriver.screenText(main);
            return t.contains("Валютный счёт") && t.contains("Мир Классическая") && !t.contains("Бизнес-карта");
        });
    }

    /** Starts the bank with these banners, logs in and returns the main screen; the banners screen it opened is next. */
    private MainActivity loginWithBanners(String banners) throws Exception {
        // getAsJsonArray throws if the string's top level is not a JSON array, so a malformed seed
        // fails here before a bank is started.
        JsonArray list = JsonParser.parseString(banners).getAsJsonArray();
        // The seed editor adds the banners list; the returned bank replaces the field so tearDown
        // closes it.
        bank = ProductsJobsTest.bankWith(bank, seed -> seed.add("banners", list));
        // Login opens BannersActivity, so the caller's AppDriver.next has to come after this
        // returns.
        return AppTest.login(bank);
    }

    /** Hands the finished banners screen's result back to the main screen, as the system does. */
    private static void returnResult(MainActivity main, BannersActivity banners) {
        // The banners screen must already have called finish, so the result code read below is its
        // final one.
        assertTrue(banners.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(banners);
        // The banners screen's own starting intent is passed as the request, so MainActivity gets
        // the result as an answer to what it started.
        Shadows.shadowOf(main).receiveResult(banners.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void tappingABannerOpensWhatItOffers() throws Exception {
        MainActivity main = loginWithBanners("[{\"id\": \"b1\", \"text\": \"Вклад Надёжный: 12,5% годовых\", \"url\": \"open_deposit\"}]");
        BannersActivity banners = AppDriver.next(BannersActivity.class);
        AppDriver.clickText(ProductsJobsTest.content(banners), "Вклад Надёжный: 12,5% годовых");
        // A tapped banner finishes with RESULT_OK; its url, open_deposit, is what the main screen
        // must turn into the deposit settings screen.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(banners).getResultCode());
        returnResult(main, banners);
        DepositSettingsActivity settings = AppDriver.next(DepositSettingsActivity.class);
        ProductsJobsTest.waitText(settings, "Надёжный");
    }

    @Test
    public void closingABannerShowsTheNextAndClosingTheLastOpensNothing() throws Exception {
        MainActivity main = loginWithBanners("[{\"id\": \"b1\", \"text\": \"Первый баннер\", \"url\": \"open_deposit\"},"
                + " {\"id\": \"b2\", \"text\": \"Второй баннер\", \"url\": \"loan_calc\"}]");
        BannersActivity banners = AppDriver.next(BannersActivity.class);
        ProductsJobsTest.waitText(banners, "Первый баннер");
        // Closing the first of two banners keeps the screen open and moves on to the second.
        banners.findViewById(R.id.btn_close).performClick();
        String text = ProductsJobsTest.waitText(banners, "Второй баннер");
        assertTrue(text, !text.contains("Первый баннер"));
        banners.findViewById(R.id.btn_close).performClick();
        // Closing the last banner ends with RESULT_CANCELED, so neither banner's url may be acted
        // on.
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(banners).getResultCode());
        returnResult(main, banners);
        // The condition is true at once; the call only lets AppDriver run its wait step before the
        // started activities are checked.
        AppDriver.waitFor("main screen idle", () -> true);
        android.content.Intent started;
        // Drains every activity started so far; an empty queue passes too, since only the two
        // screens the banners pointed to are forbidden.
        while ((started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            String screen = String.valueOf(started.getComponent());
            assertTrue(screen, !screen.contains("DepositSettingsActivity") && !screen.contains("LoanCalcActivity"));
        }
    }
}
