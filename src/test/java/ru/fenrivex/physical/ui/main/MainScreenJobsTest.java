package ru.fenrivex.physical.ui.main;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.fenrivex.physical.AppDriver;
import ru.fenrivex.physical.R;
import standin.bank.StandInBank;

/** The main screen's drawer: the customer picker and the menu items, against the stand-in bank. */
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

    static View drawer(MainActivity main) {
        return main.findViewById(R.id.drawer_list);
    }

    @Test
    public void switchingCustomerShowsTheSoleTradersProducts() {
        MainActivity main = ProductsJobsTest.products(bank);
        AppDriver.clickText(drawer(main), "Иванов Иван Иванович");
        AppDriver.clickText(drawer(main), "ИП Иванов Иван Иванович");
        String text = ProductsJobsTest.waitText(main, "Бизнес-карта");
        assertTrue(text, text.contains("820 400.00 RUB"));
        assertTrue(text, !text.contains("Валютный счёт"));
    }
}
