package ru.fenrivex.physical;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.splash.SplashActivity;
import standin.bank.StandInBank;

/** The app as one: PhysicalApp from the manifest, its Dagger graph and screens, against the stand-in bank. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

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
    public void startOpensInfoHub() {
        AppDriver.launch(SplashActivity.class, null);
        InfoActivity info = AppDriver.next(InfoActivity.class);
        String text = AppDriver.waitFor("login tab", () -> {
            String t = AppDriver.screenText(info);
            return t.contains(info.getString(R.string.login_button)) ? t : null;
        });
        System.out.println(text);
    }
}
