package ru.fenrivex.physical.ui.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.fenrivex.physical.AppDriver;
import ru.fenrivex.physical.R;
import standin.bank.StandInBank;

/** The main screen: its drawer and the customer picker, against the stand-in bank. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class MainScreenJobsTest {

    private StandInBank bank;

    @Before
    public void setUp() throws Exception {
        bank = AppDriver.startBank();
    }

    @After
    public void tearDown() throws Exception {
        bank.close();
    }

    @Test
    public void switchCustomerShowsTheOtherCustomersProducts() {
        MainActivity main = ProductsJobsTest.products(bank);
        ((DrawerLayout) main.findViewById(R.id.drawer)).openDrawer(GravityCompat.START, false);
        AppDriver.waitFor("picker", () -> main.findViewById(R.id.text_selected_customer) != null);
        main.findViewById(R.id.text_selected_customer).performClick();
        AppDriver.clickText(main.findViewById(R.id.drawer_list), "ИП Иванов Иван Иванович");
        // The bank now answers for the sole trader: his account and card.
        String text = AppDriver.waitFor("other customer's products", () -> {
            String t = AppDriver.screenText(main);
            return t.contains("Расчётный счёт ИП") ? t : null;
        });
        assertTrue(text, text.contains("820 400.00 RUB"));
        assertFalse(text, text.contains("Текущий счёт"));
    }
}
