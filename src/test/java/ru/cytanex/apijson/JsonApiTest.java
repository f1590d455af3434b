/*
 * These tests drive the JsonApi client against a StandInBank. The bank is started fresh in setUp
 * and closed in tearDown. Each test first logs in through IsFrontApi, which shares the same
 * OkHttpClient, and then hands JsonApi the session id it obtained. The error helper subscribes to
 * a call, waits for it to end and returns the single error. The tests check three things: how a
 * refused reply becomes a JsonError with its code and field errors, which calls carry the session,
 * and how a vanished server surfaces as an IOException.
 */
package ru.cytanex.apijson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.IsFrontApiTest;
import ru.cytanex.apijson.loan.http.dto.DataFormatType;
import rx.Single;
import rx.observers.TestSubscriber;
import rx.schedulers.Schedulers;
import standin.bank.StandInBank;

/**
 * The JSON client as MainModule builds it, sharing its OkHttpClient with IsFrontApi, against the stand-in bank.
 * Robolectric only because RxJava 1 reads android.os.Build when android-all is on the class path.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonApiTest {

    private StandInBank bank;
    /**
     * The one client is given to both IsFrontApi and every JsonApi built by jsonApi(), so the
     * login and the JSON calls go through the same OkHttpClient.
     */
    private final OkHttpClient okHttp = new OkHttpClient();
    private IsFrontApi api;

    @Before
    public void setUp() throws Exception {
        bank = StandInBank.start(null);
        // IsFrontApi talks to the bank's api_xml/ path, while JsonApi is pointed at the bank's
        // root URL.
        api = new IsFrontApi.Builder(okHttp).setScheduler(Schedulers.io()).setEndpoint(bank.url() + "api_xml/").build();
    }

    @After
    public void tearDown() throws Exception {
        bank.close();
    }

    private JsonApi jsonApi(String endpoint) {
        return new JsonApi.Builder().setScheduler(Schedulers.io()).setOkHttpClient(okHttp).setEndpoint(endpoint).build();
    }

    /**
     * Waits at most 30 seconds, then requires that no value arrived and an error did, and returns
     * the first error for the caller to inspect.
     */
    static Throwable error(Single<?> call) {
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        call.subscribe(subscriber);
        subscriber.awaitTerminalEvent(30, TimeUnit.SECONDS);
        subscriber.assertNoValues();
        subscriber.assertError(Throwable.class);
        return subscriber.getOnErrorEvents().get(0);
    }

    @Test
    public void nonSuccessReplyBecomesJsonError() throws Exception {
        JsonApi jsonApi = jsonApi(bank.url());
        IsFrontApiTest.login(api, bank);
        jsonApi.setSessionId(api.getSessionId());

        JsonError refused = (JsonError) error(jsonApi.newsMarkRead(null));
        assertEquals(400, refused.code);
        assertEquals(1, refused.getErrors().length);
        assertEquals("FIELD_REQUIRED", refused.getErrors()[0].code);
        assertEquals("id", refused.getErrors()[0].field);
        // The localized message is the first error's message followed by ": " and its field name,
        // here "id".
        assertEquals(refused.getErrors()[0].message + ": id", refused.getLocalizedMessage());

        // the stand-in bank always explains its errors: an empty one comes from a gateway in front of it
        try (MockWebServer gateway = new MockWebServer()) {
            gateway.enqueue(new MockResponse().setResponseCode(502));
            // This JsonApi is built on the gateway's URL and carries no session; its bare 502
            // still yields a JsonError, with the generic message "ERROR" and a field error that
            // names no field.
            JsonError empty = (JsonError) error(jsonApi(gateway.url("/").toString()).newsMarkRead(1L));
            assertEquals(502, empty.code);
            assertEquals("ERROR", empty.getMessage());
            assertNull(empty.getErrors()[0].field);
        }

        // the bank gone: the connection's own failure reaches the caller
        bank.close();
        // The same JsonApi, with its session, now fails at the connection, and that IOException is
        // passed through unwrapped.
        assertTrue(error(jsonApi.newsMarkRead(1L)) instanceof IOException);
    }

    @Test
    public void sessionCookieGoesWithTheCallsThatTakeIt() {
        JsonApi jsonApi = jsonApi(bank.url());
        IsFrontApiTest.login(api, bank);

        // No session id has been set yet, so the call is refused with 401 and INVALID_SESSION.
        JsonError anonymous = (JsonError) error(jsonApi.getPushDeviceList());
        assertEquals(401, anonymous.code);
        assertEquals("INVALID_SESSION", anonymous.getErrors()[0].code);

        jsonApi.setSessionId(api.getSessionId());
        assertTrue(jsonApi.getPushDeviceList().toBlocking().value().isEmpty());

        // logout clears it
        jsonApi.setSessionId(null);
        // Once the id is set to null, the call goes out without the session again and is refused
        // as before.
        assertEquals(401, ((JsonError) error(jsonApi.getPushDeviceList())).code);
    }

    @Test
    public void exportStatementEndsWithAnErrorThatAsksNoRepeat() throws Exception {
        JsonApi jsonApi = jsonApi(bank.url());
        IsFrontApiTest.login(api, bank);
        jsonApi.setSessionId(api.getSessionId());

        // the stand-in bank serves no loan export: its refusal, without NEED_REPEAT, reaches the caller
        assertEquals("NOT_FOUND", ((JsonError) error(jsonApi.exportLoanStatement("1", DataFormatType.PDF))).getErrors()[0].code);

        bank.close();
        // The export call also passes a connection failure through to the caller as an
        // IOException.
        assertTrue(error(jsonApi.exportLoanStatement("1", DataFormatType.PDF)) instanceof IOException);
    }
}
