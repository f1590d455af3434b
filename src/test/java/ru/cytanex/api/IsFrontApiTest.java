package ru.cytanex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.OkHttpClient;
import ru.cytanex.api.http.CreateIsFrontSessionRequest;
import ru.cytanex.api.http.CreateIsFrontSessionResponse;
import ru.cytanex.api.http.CreatePaymentRequest;
import ru.cytanex.api.http.IsFrontLoginRequest;
import ru.cytanex.api.http.IsFrontLoginResponse;
import ru.cytanex.api.http.LoginResponse;
import ru.cytanex.api.http.CreateSessionRequest;
import ru.cytanex.api.model.IsFrontApiError;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.Statement;
import ru.cytanex.api.params.IsFrontParams;
import ru.fenrivex.physical.api.params.IbankAvailableCurrencyRate;
import ru.fenrivex.physical.api.params.IbankCardsDateClose;
import ru.fenrivex.physical.api.params.IbankClosingAccountPetitionEnabled;
import ru.fenrivex.physical.api.params.IbankCurrencyNames;
import ru.fenrivex.physical.api.params.IbankGisgmpQrUinfields;
import ru.fenrivex.physical.api.params.IbankMetalAvailableCurrencies;
import ru.fenrivex.physical.api.params.IbankP2pPanLengthMin;
import ru.fenrivex.physical.api.params.IbankPaymentDefaultNds;
import ru.fenrivex.physical.api.params.IbankSbpC2bRedirectTimeout;
import ru.fenrivex.physical.api.params.IbankSbpTariffsUrl;
import rx.Observable;
import rx.schedulers.Schedulers;
import standin.bank.StandInBank;

/**
 * The XML client through IsFrontApi as MainModule builds it, against the stand-in bank and its seed user.
 * Robolectric only because RxJava 1 reads android.os.Build when android-all is on the class path.
 */
@RunWith(RobolectricTestRunner.class)
public class IsFrontApiTest {

    /**
     * These credentials must match the user in the bank's seed; LOGIN is public so other tests can
     * ask the bank for that user's SMS.
     */
    public static final String LOGIN = "ivanov";
    static final String PASSWORD = "Bank2024!";
    static final String ACCOUNT = "40817810000000000001";

    /**
     * setUp starts a new bank for each test, and the polling test swaps in another. tearDown
     * closes whichever one is current at the end.
     */
    private StandInBank bank;
    /** The {@code sid} of each request as it goes on the wire, where SessionController reads it. */
    private final List<String> sentSids = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() throws Exception {
        bank = StandInBank.start(null);
    }

    @After
    public void tearDown() throws Exception {
        bank.close();
    }

    private IsFrontApi api(IsFrontApi.Builder builder) {
        // The XML endpoint sits under api_xml/ on the bank's base address. The io scheduler keeps
        // blocking calls off any Android thread.
        return builder.setScheduler(Schedulers.io()).setEndpoint(bank.url() + "api_xml/").build();
    }

    private IsFrontApi api() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(chain -> {
                    // A network interceptor runs after the client's application interceptors, so
                    // it records the URL as it is finally sent. String.valueOf turns a missing sid
                    // into the text "null". The list is synchronized because this code runs on
                    // OkHttp's threads while the test reads the list on its own thread.
                    sentSids.add(String.valueOf(chain.request().url().queryParameter("sid")));
                    return chain.proceed(chain.request());
                })
                .build();
        // Only this variant records sids; clients built directly with api(Builder) leave sentSids
        // untouched.
        return api(new IsFrontApi.Builder(client));
    }

    /** The password and SMS login of IsFrontLoginPresenter. */
    public static IsFrontLoginResponse login(IsFrontApi api, StandInBank bank) {
        // The response is discarded: the session id stays inside api, and later calls on the same
        // client depend on it.
        api.createIsFrontSession(new CreateIsFrontSessionRequest.Builder()
                .setLogin(LOGIN).setPassword(PASSWORD).setInstallId("install-1").setSignMethod("sms").build())
                .toBlocking().single();
        // A non-empty codeNumber from preIsfrontLogin shows that the SMS step started, so
        // bank.lastSms has a code to return.
        assertFalse(api.preIsfrontLogin("sms").toBlocking().single().success.codeNumber.isEmpty());
        return signIn(api, "sms", bank.lastSms(LOGIN));
    }

    /**
     * Wraps the sign method and the signature in a login request and blocks for the reply.
     * Failures propagate as exceptions.
     */
    static IsFrontLoginResponse signIn(IsFrontApi api, String method, String signature) {
        IsFrontLoginRequest request = new IsFrontLoginRequest();
        request.signature = new IsFrontLoginRequest.SignatureIsFrontLogin(method, signature);
        return api.isFrontLogin(request).toBlocking().single();
    }

    /**
     * Returns the IsFrontApiException the call ends with. Any other exception escapes and fails
     * the test, a success reaches fail, and the final return null only satisfies the compiler.
     */
    static IsFrontApiException failure(Observable<?> call) {
        try {
            call.toBlocking().single();
        } catch (IsFrontApiException e) {
            return e;
        }
        fail("the call did not fail");
        return null;
    }

    /**
     * Collects the codes in the order the exception lists them, so a single-error reply gives a
     * one-element list.
     */
    static List<String> codes(IsFrontApiException e) {
        List<String> codes = new ArrayList<>();
        for (IsFrontApiError error : e.getErrors()) codes.add(error.code);
        return codes;
    }

    @Test
    public void sessionIdIsLearnedAndSentWithEveryCall() {
        IsFrontApi api = api();
        CreateIsFrontSessionResponse session = api.createIsFrontSession(new CreateIsFrontSessionRequest.Builder()
                .setLogin(LOGIN).setPassword(PASSWORD).setSignMethod("sms").build()).toBlocking().single();
        // The id comes back in the create response and is also kept by the client.
        assertEquals(session.sessionId, api.getSessionId());
        // The first request went out before any session existed, so the interceptor recorded
        // "null".
        assertEquals("null", sentSids.get(0));

        // GET calls carry no session of their own: the interceptor adds the id it learned from the bank's cookie
        api.preIsfrontLogin("sms").toBlocking().single();
        signIn(api, "sms", bank.lastSms(LOGIN));
        assertFalse(api.accounts(true, true).toBlocking().single().isEmpty());
        // Four requests in all: create, pre-login, login and accounts. Every one after the first
        // carries the learned id.
        assertEquals(4, sentSids.size());
        for (String sid : sentSids.subList(1, sentSids.size())) assertEquals(session.sessionId, sid);
    }

    @Test
    public void errorRepliesReachTheCallerWithTheirCodes() {
        IsFrontApi api = api();
        // <error>: a call that needs a session, made without one
        IsFrontApiException single = failure(api.accounts(true, true));
        // A single <error> reply still comes back as a list of one, and getFirstError gives that
        // same entry.
        assertEquals(Collections.singletonList("INVALID_SESSION"), codes(single));
        assertEquals("INVALID_SESSION", single.getFirstError().code);

        // <errors>: a payment with nothing filled in is refused field by field
        login(api, bank);
        // An empty Payment fails several checks at once. The assertion messages print the codes so
        // a failure shows what the bank returned.
        CreatePaymentRequest request = new CreatePaymentRequest();
        request.payment = new Payment();
        IsFrontApiException several = failure(api.createPayment(request));
        assertTrue(codes(several).toString(), several.getErrors().size() > 1);
        assertTrue(codes(several).toString(), codes(several).contains("INVALID_AMOUNT"));
    }

    @Test
    public void ticketPollEndsWithTheStatementAndGivesUpWithTheTimeoutError() throws Exception {
        // the bank makes each statement wait one poll before it is ready
        JsonObject seed;
        try (InputStreamReader in = new InputStreamReader(
                getClass().getClassLoader().getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        // With 1, the first poll for a statement reports that it is not ready yet, so a second
        // poll is needed.
        seed.addProperty("statementReadyAfterPolls", 1);
        bank.close();
        // The old bank is closed first, and the new one is started from the edited seed.
        bank = StandInBank.start(new ByteArrayInputStream(seed.toString().getBytes(StandardCharsets.UTF_8)));

        // A polling interval of 1 keeps the wait short, and the default attempt limit allows the
        // second poll that this seed needs.
        IsFrontApi api = api(new IsFrontApi.Builder(new OkHttpClient()).setPollingInterval(1));
        login(api, bank);
        Statement statement = api.accountStatement(ACCOUNT, "2025-06-01", "2025-06-30").toBlocking().single();
        assertNotNull(statement.ticket);
        List<Double> amounts = new ArrayList<>();
        // the sign tells debits from credits; the sums are what the seed's history holds
        for (Statement.Transaction t : statement.transactions) amounts.add(Math.abs(t.amount));
        // Math.abs drops the debit and credit sign so each sum can be compared directly with the
        // seed's figures.
        assertTrue(amounts.toString(), amounts.containsAll(Arrays.asList(95000.0, 3500.0)));

        // With one attempt allowed, the only poll finds the statement not ready, so the call gives
        // up.
        IsFrontApi impatient = api(new IsFrontApi.Builder(new OkHttpClient()).setPollingInterval(1).setPollingMaxAttempts(1));
        login(impatient, bank);
        IsFrontApiException timeout = failure(impatient.accountStatement(ACCOUNT, "2025-06-01", "2025-06-30"));
        // assertSame checks that the timeout comes back as the shared RETRY_EXCEPTION constant and
        // not as a new exception.
        assertSame(IsFrontApi.RETRY_EXCEPTION, timeout);
        assertEquals("Время ожидания истекло", timeout.getFirstError().text);
    }

    @Test
    public void wrongPasswordHashOrMobileKeySignatureIsRefused() {
        // the older login sends only createPasswordHash over the session's salt and challenge
        CreateSessionRequest session = new CreateSessionRequest.Builder().setLogin(LOGIN).build();
        // Each loginApi call uses a fresh client, and the same request object is reused for both.
        // A password with one extra character is refused with LOGON_FAILURE.
        assertEquals(Collections.singletonList("LOGON_FAILURE"),
                codes(failure(api().loginApi(session, PASSWORD + "x"))));
        LoginResponse ok = api().loginApi(session, PASSWORD).toBlocking().single();
        assertNotNull(ok);

        // PIN login: the key enrolled with add_mobile_key signs the bank's challenge (AbstractMkeyLoginPresenter)
        IsFrontApi api = api();
        login(api, bank);
        // A 32-byte ASCII key is enrolled while the password session is still open, sent MIME
        // Base64-encoded to addMobileKey.
        byte[] key = "0123456789abcdef0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
        api.addMobileKey(Base64.getMimeEncoder().encodeToString(key)).toBlocking().single();
        // The upper-case SHA-256 of the key names the enrolled key when the PIN session is
        // created.
        String mkeyHash = IsFrontApiUtils.sha256(key).toUpperCase(Locale.ROOT);

        // A separate client gives the PIN login its own session, independent of the password login
        // on api.
        IsFrontApi pin = api();
        pin.createIsFrontSession(new CreateIsFrontSessionRequest.Builder()
                .setLogin(LOGIN).setMkeyHash(mkeyHash).setSignMethod("mkey").build()).toBlocking().single();
        String challenge = pin.preIsfrontLogin("mkey", mkeyHash).toBlocking().single().success.challenge;
        // A signature made with a different key over the right challenge is refused with
        // INVALID_SIGNATURE.
        byte[] otherKey = "fedcba9876543210fedcba9876543210".getBytes(StandardCharsets.US_ASCII);
        assertEquals(Collections.singletonList("INVALID_SIGNATURE"), codes(failure(pin.isFrontLogin(
                signature(IsFrontApiUtils.generateMobileKeySignature(challenge, otherKey, null))))));

        // A new challenge is requested before the second attempt; the signature is then made with
        // the enrolled key, and the login succeeds.
        challenge = pin.preIsfrontLogin("mkey", mkeyHash).toBlocking().single().success.challenge;
        IsFrontLoginResponse in = pin.isFrontLogin(
                signature(IsFrontApiUtils.generateMobileKeySignature(challenge, key, null))).toBlocking().single();
        assertFalse(in.customers.list.isEmpty());
    }

    /**
     * Builds an mkey login request around an already computed signature value.
     */
    private static IsFrontLoginRequest signature(String value) {
        IsFrontLoginRequest request = new IsFrontLoginRequest();
        request.signature = new IsFrontLoginRequest.SignatureIsFrontLogin("mkey", value);
        return request;
    }

    @Test
    public void paramsOfEachShapeParse() {
        // as at login: loaded before any session exists
        IsFrontParams params = new IsFrontParams(api());
        // The parameters are loaded on a client that has not logged in. Each parameter class
        // parses its value into its own type: here a string, then a boolean, integer, long, double
        // (compared with delta 0), list, set, map and list of maps.
        assertEquals("https://www.bank.example/sbp/tariffs", params.getOrLoad(IbankSbpTariffsUrl.class).toBlocking().single().value());
        assertEquals(Boolean.TRUE, params.getOrLoad(IbankClosingAccountPetitionEnabled.class).toBlocking().single().value());
        assertEquals(Integer.valueOf(16), params.getOrLoad(IbankP2pPanLengthMin.class).toBlocking().single().value());
        assertEquals(Long.valueOf(5000), params.getOrLoad(IbankSbpC2bRedirectTimeout.class).toBlocking().single().value());
        assertEquals(20.0, params.getOrLoad(IbankPaymentDefaultNds.class).toBlocking().single().value(), 0);
        assertEquals(Arrays.asList("uin", "docIdx"), params.getOrLoad(IbankGisgmpQrUinfields.class).toBlocking().single().value());
        assertEquals(new HashSet<>(Arrays.asList("A98", "A99")),
                params.getOrLoad(IbankMetalAvailableCurrencies.class).toBlocking().single().value());
        Map<String, String> names = params.getOrLoad(IbankCurrencyNames.class).toBlocking().single().value();
        assertEquals("Евро", names.get("EUR"));
        List<Map<String, String>> rates = params.getOrLoad(IbankAvailableCurrencyRate.class).toBlocking().single().value();
        assertEquals("physical", rates.get(0).get("segment"));

        // a parameter the bank does not hold comes back unset and reads as its default
        IbankCardsDateClose unknown = params.getOrLoad(IbankCardsDateClose.class).toBlocking().single();
        // A parameter the bank does not have yields a null value but still has a defaultValue.
        // assertSame shows that getOrLoad caches the loaded instance, which get then returns.
        assertEquals(null, unknown.value());
        assertEquals("2200-01-01", unknown.defaultValue());
        assertSame(unknown, params.get(IbankCardsDateClose.class));
    }
}
