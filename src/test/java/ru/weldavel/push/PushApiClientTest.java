package ru.weldavel.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.crypto.KeyAgreement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.IsFrontApiTest;
import ru.cytanex.apijson.JsonApi;
import ru.fenrivex.physical.gcm.HkdfUtils;
import ru.weldavel.push.dto.RegisterDeviceV3Response;
import rx.observers.TestSubscriber;
import rx.schedulers.Schedulers;
import standin.bank.StandInBank;

/**
 * The push client as MainModule builds it, through PushRegistrator's registration steps, against the stand-in bank.
 * Robolectric only because RxJava 1 reads android.os.Build when android-all is on the class path.
 */
@RunWith(RobolectricTestRunner.class)
public class PushApiClientTest {

    /**
     * Both values go to registerDeviceV3 and again to isRegistered, so the final check asks about
     * the same registration.
     */
    private static final String APPLICATION_ID = "RDBPhysicalPush";
    private static final String FCM_TOKEN = "fcm-token-1";
    /** The seed user's phone, digits only as PushRegistrator sends it. */
    private static final String PHONE = "79161234567";

    private StandInBank bank;
    private final OkHttpClient okHttp = new OkHttpClient();

    @Before
    public void setUp() throws Exception {
        bank = StandInBank.start(null);
    }

    @After
    public void tearDown() throws Exception {
        bank.close();
    }

    private IsFrontApi isFrontApi() {
        // The XML API sits under api_xml/ of the bank's address, while the JSON API uses the root;
        // the plain concatenation expects bank.url() to end with a slash.
        return new IsFrontApi.Builder(okHttp).setScheduler(Schedulers.io()).setEndpoint(bank.url() + "api_xml/").build();
    }

    @Test
    public void registrationAgreesAKeyAnswersTheChallengeAndReceivesAQueuedMessage() throws Exception {
        IsFrontApi api = isFrontApi();
        IsFrontApiTest.login(api, bank);
        JsonApi jsonApi = new JsonApi.Builder().setScheduler(Schedulers.io()).setOkHttpClient(okHttp).setEndpoint(bank.url()).build();
        // The JSON client reuses the XML login's session id, so the token request runs as the
        // logged-in user.
        jsonApi.setSessionId(api.getSessionId());
        // The regex drops one trailing slash, so the push client is given the bare address.
        PushApiClient push = new PushApiClient(okHttp, bank.url().replaceAll("/$", ""));
        String type = PushApiClient.DeviceType.ANDROID.toString();

        // In Bank, this token maps to the user's login until the push server confirms the
        // registration, and the device is then filed under that login; it is sent again with
        // confirmRegister.
        String apiToken = jsonApi.pushDeviceGenerateToken("Google Pixel", "Android 15", "1.32.0-427").toBlocking().value().token;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp521r1"));
        KeyPair pair = generator.generateKeyPair();
        // The public key travels as the hex of its X.509 encoding, and the server's key comes back
        // in the same form at the next step.
        RegisterDeviceV3Response registered = push.registerDeviceV3(PHONE, FCM_TOKEN, type, apiToken, "install-1",
                APPLICATION_ID, PushApiUtils.bytesToHex(pair.getPublic().getEncoded()), null).toBlocking().value();

        PublicKey serverKey = KeyFactory.getInstance("EC")
                .generatePublic(new X509EncodedKeySpec(PushApiUtils.hexStringToByteArray(registered.serverPublicKey)));
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(pair.getPrivate());
        agreement.doPhase(serverKey, true);
        // Both sides must reach the same key: the ECDH secret run through HKDF with this info
        // string. Its hex form keys every HMAC, and its SHA-1 hash goes with each later request in
        // place of the key.
        byte[] key = HkdfUtils.getDerivedKey(agreement.generateSecret(), "PUSH registration");
        String keyHex = PushApiUtils.bytesToHex(key);
        String keyHash = PushApiUtils.sha1(key);

        String challenge = push.getChallenge(keyHash).toBlocking().value();
        // The challenge is answered with HMAC-SHA1 keyed by the hex key, which can only be
        // computed by a holder of the shared key.
        push.confirmRegister(PushApiUtils.hmacSha1(challenge, keyHex), keyHash, apiToken).toBlocking().value();
        assertTrue(push.isRegistered(APPLICATION_ID, FCM_TOKEN, type).toBlocking().value().registered);

        // nothing queued yet: "nothing new" is a 304
        TestSubscriber<Message> none = messages(push, keyHex, keyHash);
        // The "nothing new" reply reaches the subscriber as an HttpException error rather than an
        // empty stream, so the status is read from the first error event.
        none.assertError(HttpException.class);
        assertEquals(304, ((HttpException) none.getOnErrorEvents().get(0)).getCode());

        // the next login's one-time code goes to the registered device too
        IsFrontApiTest.login(isFrontApi(), bank);
        TestSubscriber<Message> queued = messages(push, keyHex, keyHash);
        queued.assertNoErrors();
        List<Message> received = queued.getOnNextEvents();
        assertEquals(1, received.size());
        // The pushed message carries the same code the bank recorded as this login's last SMS.
        assertEquals(bank.lastSms(IsFrontApiTest.LOGIN), received.get(0).code);
    }

    /** As NtfsUtils.getAndSaveMessages: a fresh challenge, answered with the push key. */
    private static TestSubscriber<Message> messages(PushApiClient push, String keyHex, String keyHash) {
        // A fresh challenge is fetched for every poll and answered exactly as during registration.
        String challenge = push.getChallenge(keyHash).toBlocking().value();
        TestSubscriber<Message> subscriber = new TestSubscriber<>();
        // This call is subscribed rather than blocked on, so both an error (the 304) and the
        // emitted values can be inspected.
        push.getMessage(keyHex, keyHash, PushApiUtils.hmacSha1(challenge, keyHex)).subscribe(subscriber);
        // This waits up to 30 seconds. On timeout the subscriber has no terminal event and the
        // callers' assertions fail.
        subscriber.awaitTerminalEvent(30, TimeUnit.SECONDS);
        return subscriber;
    }
}
