/*
 * Tests that play the Dart side of the Flutter engine the app caches under ENGINE, using
 * MethodChannels opened on that engine's Dart messenger. dart() waits until the engine is in
 * FlutterEngineCache, so it only works after login or start has made it. Three cases are covered:
 * Dart answers the app's wallet request with a call of its own, Dart asks the app to log out, and
 * a plug-in's channel replies to a call. The bank is started inside each test because one test
 * needs a changed seed, which is why tearDown allows a null bank.
 */
package ru.weldavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import ru.fenrivex.physical.AppDriver;
import ru.fenrivex.physical.AppTest;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.main.MainActivity;
import standin.bank.StandInBank;

/**
 * The Flutter method channels of the engine the app makes at start (InfoActivity, ChannelUtils), with the test in
 * the place of the Dart side: calls reach the app's and its plug-ins' handlers, and their answers come back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class FlutterChannelTest {

    /**
     * Cache key looked up in FlutterEngineCache; it must equal the key the app registers its
     * engine under.
     */
    private static final String ENGINE = "rdb_activity_engine";
    /**
     * Channel name the app and the test both use; calls on any other name never reach the app's
     * handler.
     */
    private static final String CHANNEL = "rdb_activity_channel";

    private StandInBank bank;

    @After
    public void tearDown() throws Exception {
        // A test can fail before it starts a bank, leaving the field null.
        if (bank != null) bank.close();
    }

    /** The seed bank, with the digital-ruble wallet allowed for every customer type. */
    private void startBankWithWallet() throws Exception {
        JsonObject seed;
        // seed.json is read from the test classpath; a missing resource makes getResourceAsStream
        // return null and the reader fails.
        try (InputStreamReader in = new InputStreamReader(
                getClass().getClassLoader().getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        JsonArray all = new JsonArray();
        all.add("*");
        // A list holding only "*" allows the wallet for every customer type.
        seed.getAsJsonObject("configParams").add("ibank.cbdc.allowed_list", all);
        bank = StandInBank.start(new ByteArrayInputStream(seed.toString().getBytes(StandardCharsets.UTF_8)));
        // The address is published as a system property before any screen starts, since this bank
        // is not made through AppDriver.startBank.
        System.setProperty("bank.url", bank.url());
    }

    /** The Dart end of the engine the app started and cached. */
    private static BinaryMessenger dart() {
        // Polls until the cache returns a non-null engine.
        FlutterEngine engine = AppDriver.waitFor("engine", () -> FlutterEngineCache.getInstance().get(ENGINE));
        return engine.getDartExecutor().getDartMessenger();
    }

    @Test
    public void walletInfoAskedOfDartIsShownInTheProductsList() throws Exception {
        startBankWithWallet();
        MainActivity main = AppTest.login(bank);
        // A copy-on-write list, so the channel handler can add entries while the test thread reads
        // them.
        List<String> asked = new CopyOnWriteArrayList<>();
        // the Dart side of the wallet: answers the app's getWalletInfo with a walletInfo call of its own (set up once
        // login has made the engine, so the list's first request went unanswered)
        MethodChannel dartChannel = new MethodChannel(dart(), CHANNEL);
        // Setting the handler on the Dart messenger means every call the app makes on CHANNEL
        // arrives here.
        dartChannel.setMethodCallHandler((call, result) -> {
            asked.add(call.method);
            if ("getWalletInfo".equals(call.method)) {
                Map<String, Object> wallet = new HashMap<>();
                wallet.put("id", "4100000012345678");
                wallet.put("state", "open");
                wallet.put("availableBalance", 1500.5);
                wallet.put("actualDateTime", "01.06.2025 10:00");
                Map<String, Object> args = new HashMap<>();
                args.put("wallet", wallet);
                // The data is sent back as a separate walletInfo call rather than in result; the
                // app's own handler for that call fills in the row.
                dartChannel.invokeMethod("walletInfo", args);
            }
            // Every call is acknowledged with null, so the app's calls never wait for an answer.
            result.success(null);
        });

        // The wallet header appears before the refresh, so the list exists to receive the
        // refreshed data.
        AppDriver.waitFor("products", () -> AppDriver.screenText(main).contains(main.getString(R.string.products_header_wallet)));
        // the user pulls the list down to refresh it (what the gesture ends in), and the list asks Dart for the wallet
        SwipeRefreshLayout refresh = main.findViewById(R.id.refresh);
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reading it by
        // reflection and calling onRefresh does what a finished pull gesture does, but renaming
        // the field in the library breaks this.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        // The row shows the wallet id masked to its last four digits: "4100000012345678" appears
        // as "*5678".
        AppDriver.waitFor("wallet row", () -> AppDriver.screenText(main).contains("*5678"));
        assertTrue(asked.toString(), asked.contains("getWalletInfo"));
        String screen = AppDriver.screenText(main);
        // The actualDateTime sent from Dart is shown after the "Обновлено" prefix.
        assertTrue(screen, screen.contains("Обновлено 01.06.2025 10:00"));
    }

    @Test
    public void logoutAskedByDartReturnsToTheStartScreen() throws Exception {
        bank = AppDriver.startBank();
        AppTest.login(bank);
        // a Flutter screen asks the app to log out: the app's channel turns it into its appEventFromFlutter broadcast
        Map<String, Object> args = new HashMap<>();
        args.put("method", "logout");
        // The map's "method" entry names the event the app should act on.
        new MethodChannel(dart(), CHANNEL).invokeMethod("appEventFromFlutter", args);
        // Returning to InfoActivity is the proof that the logout took place.
        AppDriver.next(InfoActivity.class);
    }

    @Test
    public void cbrpmPluginAnswersTheCallWithItsStatus() throws Exception {
        bank = AppDriver.startBank();
        // Starting the app without logging in is enough for the engine, and the plug-in's channel,
        // to exist.
        AppTest.start();
        // A one-element array lets the anonymous callback store the reply, and waitFor polls it
        // until it is non-null.
        Object[] reply = new Object[1];
        new MethodChannel(dart(), "cbrpm").invokeMethod("initCrypto", new HashMap<String, Object>(), new MethodChannel.Result() {
            @Override
            public void success(@Nullable Object result) {
                reply[0] = result;
            }

            @Override
            public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                // Errors become strings, so the Map cast below fails and shows which kind of reply
                // came back.
                reply[0] = "error " + errorCode;
            }

            @Override
            public void notImplemented() {
                reply[0] = "not implemented";
            }
        });
        Map<?, ?> answer = (Map<?, ?>) AppDriver.waitFor("reply", () -> reply[0]);
        // the crypto provider is not in this build, so initialisation reports failure (-1) and no licence is applied
        assertEquals(-1, answer.get("status"));
        assertTrue(answer.containsKey("payload"));
        // The payload key is present but holds null, so containsKey and a null value are checked
        // separately.
        assertEquals(null, answer.get("payload"));
    }
}
