/*
 * Drives one launch from the splash screen to the info hub inside Robolectric, using native
 * graphics on a 360 by 640 dp screen. The bank stays open for the whole run through
 * try-with-resources, so it is closed even when a wait fails.
 */
package ru.fenrivex.physical;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.splash.SplashActivity;
import standin.bank.StandInBank;

/**
 * README's start command: starts the app as its launcher does (SplashActivity, PhysicalApp from the manifest) against
 * the stand-in bank, and shows what is on screen: the screen's texts, and target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartRun {

    @Test
    public void start() throws Exception {
        try (StandInBank bank = AppDriver.startBank()) {
            AppDriver.launch(SplashActivity.class, null);
            Activity screen = AppDriver.next(InfoActivity.class);
            // InfoActivity counts as started before its login tab may exist, so the printout and
            // the screenshot wait for the tab and show the finished screen.
            AppDriver.waitFor("the login tab", () -> screen.findViewById(R.id.btn_login) != null);
            System.out.println("== " + screen.getClass().getSimpleName() + " ==\n" + AppDriver.screenText(screen));
            AppDriver.screenshot(screen, "target/start.png");
            System.out.println("== picture: target/start.png");
        }
    }
}
