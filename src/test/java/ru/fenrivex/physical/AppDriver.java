/*
 * Drives the app under Robolectric the way a user would. startBank must run before any screen is
 * launched, so that the app picks up the bank.url property pointing at the new bank. launch, next
 * and openLink create activities. waitFor runs the main looper in 20 ms steps until a condition
 * yields a value, and the view helpers read texts, click by text and render screenshots. All
 * helpers are static.
 */
package ru.fenrivex.physical;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import standin.bank.StandInBank;

/**
 * Drives the app as its user would under Robolectric: the app's own Application, Dagger graph and screens,
 * against a stand-in bank that {@link #startBank()} points the app's Config setting at.
 */
public final class AppDriver {

    /**
     * All waits in waitFor are bounded by 30 seconds of wall-clock time.
     */
    private static final long TIMEOUT_MS = 30_000;

    private AppDriver() {
    }

    /** Starts a stand-in bank from its seed and sets the app's bank address to it. */
    public static StandInBank startBank() throws IOException {
        // A null seed starts the bank with its default seed. The property is set before any
        // activity exists so the app reads the new address.
        StandInBank bank = StandInBank.start(null);
        System.setProperty("bank.url", bank.url());
        return bank;
    }

    /** Creates, starts and shows an activity of the app for the intent. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume, and visible attaches its
        // window so views are laid out and can be found.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /**
     * Opens a link as another app (a browser, a camera, another bank's app) does: the system resolves it by the
     * manifest's filters to one exported activity of the app, which is then launched.
     */
    @SuppressWarnings("unchecked")
    public static Activity openLink(String link) {
        // Browsers add BROWSABLE, so only activities whose filters declare that category match.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Exactly one exported match is required. None, several or a non-exported one fails with
        // the link and the list found.
        if (found.size() != 1 || !found.get(0).activityInfo.exported) throw new AssertionError(link + " opens " + found);
        // An explicit component makes the launched activity the resolved one, while the intent
        // keeps the link's data.
        intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        try {
            return launch((Class<Activity>) Class.forName(found.get(0).activityInfo.name), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (Rx results arrive there) until the condition holds; fails after the timeout. */
    public static <T> T waitFor(String what, Supplier<T> condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        // Each round first advances simulated time by 20 ms, so posted tasks and frames due in
        // that span run, and then tests the condition.
        while (true) {
            // Advancing the clock lets Choreographer lay out and draw, as frames do on a device.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T value = condition.get();
            // Any value other than null and FALSE ends the wait and is returned. A Boolean
            // condition returns TRUE, and a supplier like bank.lastSms returns the code once it
            // exists.
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                // The real sleep gives background threads, such as Rx io workers, time to finish
                // before the next check.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the app starts an activity of the given type, then launches it as the system would. */
    public static <T extends Activity> T next(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = waitFor("start of " + type.getSimpleName(), () -> {
            Intent i;
            // Drains started intents until one for the type appears. Intents skipped on the way
            // are consumed and later calls will not see them.
            while ((i = Shadows.shadowOf(app).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
            }
            return null;
        });
        return launch(type, intent);
    }

    /** The texts of the visible text views below the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /**
     * A view that is not VISIBLE hides its whole subtree. Texts are trimmed and blank ones
     * dropped, and each parent's text comes before its children's.
     */
    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Clicks the nearest clickable view that holds the text, as a finger on it would. */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no view shows " + text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        // If neither the matched view nor any of its ancestors is clickable, the walk ends at the
        // root and the click goes there.
        view.performClick();
    }

    private static View find(View view, String text) {
        // The match is exact and untrimmed and ignores visibility. The first match in depth-first
        // order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The screen's texts joined in one string, for assertions and for the start command. */
    public static String screenText(Activity activity) {
        return screenText(activity.getWindow().getDecorView());
    }

    public static String screenText(View view) {
        return String.join("\n", texts(view));
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, String file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The window is measured and laid out again at a fixed 720×1280 pixels, whatever its real
        // size, so the activity's layout is changed too.
        int w = 720, h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
