/*
 * Speaks the push server's HTTP protocol through a shared OkHttpClient. Each public method builds
 * one request, and the private call helper turns it into a lazy Rx Single that enqueues the
 * request when subscribed and maps the reply text through a per-method reader. A registration goes
 * through registerDeviceV3, getChallenge and then confirmRegister with the answered challenge.
 * Nothing is sent until a result is subscribed, and each new subscription sends the request again.
 */
package ru.weldavel.push;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import ru.weldavel.push.dto.IsRegisteredRequest;
import ru.weldavel.push.dto.IsRegisteredResponse;
import ru.weldavel.push.dto.RegisterDeviceV3Request;
import ru.weldavel.push.dto.RegisterDeviceV3Response;

import rx.Observable;
import rx.Single;
import rx.subscriptions.Subscriptions;

/**
 * Push server client; paths are relative to the base URL. POST push/is_registered and push/register_device_v3
 * take and return the JSON of dto/*; GET push/challenge?key_hash= answers with the challenge as plain text;
 * POST push/confirm_register is a form (code, key_hash, registration_token); GET push/message?key_hash=&response=
 * gives 304 when nothing is new, else {"iv","data"}: hex AES/CBC/PKCS5Padding of the messages' JSON array under the push key.
 */
public class PushApiClient {

    public enum DeviceType {
        ANDROID
    }

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One Gson instance serves every request and reply; Gson is thread-safe, which matters because
     * replies are parsed on OkHttp's callback threads.
     */
    private static final Gson GSON = new Gson();

    private final OkHttpClient client;
    private final String baseUrl;

    public PushApiClient(OkHttpClient client, String baseUrl) {
        this.client = client;
        this.baseUrl = baseUrl;
    }

    public Single<IsRegisteredResponse> isRegistered(String applicationId, String deviceToken, String deviceType) {
        IsRegisteredRequest body = new IsRegisteredRequest();
        body.applicationId = applicationId;
        body.deviceToken = deviceToken;
        body.deviceType = deviceType;
        // The reader runs only on a 2xx body; a body that is not the expected JSON makes Gson
        // throw, and call reports that as the Single's error.
        return call(postJson("push/is_registered", body), s -> GSON.fromJson(s, IsRegisteredResponse.class));
    }

    /**
     * Sends the device's public key (hex of its X.509 encoding); the reply carries the server's, from
     * which both sides derive the push key.
     */
    public Single<RegisterDeviceV3Response> registerDeviceV3(String phoneNumber, String deviceToken, String deviceType,
                                                             String registrationToken, String installId, String applicationId,
                                                             String phonePublicKey, String refKeyHash) {
        // The constructor takes the values in a different order from this method's parameters,
        // starting with the public key; keep the two in step when either changes.
        RegisterDeviceV3Request body = new RegisterDeviceV3Request(phonePublicKey, deviceToken, deviceType,
                applicationId, phoneNumber, installId, registrationToken, refKeyHash);
        return call(postJson("push/register_device_v3", body), s -> GSON.fromJson(s, RegisterDeviceV3Response.class));
    }

    /**
     * A fresh challenge for the device whose push key has this hash; it is answered with
     * {@link PushApiUtils#hmacSha1}.
     */
    public Single<String> getChallenge(String keyHash) {
        Request request = new Request.Builder()
                .url(url("push/challenge").addQueryParameter("key_hash", keyHash).build())
                .get()
                .build();
        // The whole body text is the challenge and is passed through unchanged.
        return call(request, s -> s);
    }

    /**
     * Completes the registration: code is the answered challenge, which proves the device derived the
     * same key as the server.
     */
    public Single<Boolean> confirmRegister(String code, String keyHash, String registrationToken) {
        RequestBody body = new FormBody.Builder()
                .add("code", code)
                .add("key_hash", keyHash)
                .add("registration_token", registrationToken)
                .build();
        Request request = new Request.Builder()
                .url(url("push/confirm_register").build())
                .post(body)
                .build();
        // Any 2xx reply counts as success and its body is ignored; a failure arrives only as an
        // error, so the value is always true.
        return call(request, s -> true);
    }

    /**
     * New messages, decrypted with the push key; "nothing new" is an error HttpException with code 304.
     */
    public Observable<Message> getMessage(final String keyHex, String keyHash, String response) {
        Request request = new Request.Builder()
                .url(url("push/message")
                        .addQueryParameter("key_hash", keyHash)
                        .addQueryParameter("response", response)
                        .build())
                .get()
                .build();
        // One request gives a Single of the whole decrypted array, which becomes an Observable
        // emitting each message in array order; an empty array completes with no items.
        return call(request, s -> decryptMessages(s, keyHex))
                .toObservable()
                .flatMap(Observable::from);
    }

    private static Message[] decryptMessages(String body, String keyHex) throws Exception {
        EncryptedMessages encrypted = GSON.fromJson(body, EncryptedMessages.class);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // AES accepts only 16, 24 or 32 byte keys, so keyHex must be 32, 48 or 64 hex characters;
        // the IV must be 16 bytes, 32 hex characters, or init throws.
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(PushApiUtils.hexStringToByteArray(keyHex), "AES"),
                new IvParameterSpec(PushApiUtils.hexStringToByteArray(encrypted.iv)));
        byte[] plain = cipher.doFinal(PushApiUtils.hexStringToByteArray(encrypted.data));
        return GSON.fromJson(new String(plain, StandardCharsets.UTF_8), Message[].class);
    }

    /**
     * Example: a base whose path is /api and the path push/message give /api/push/message, since
     * addPathSegments adds one segment per slash-separated part; HttpUrl.get throws
     * IllegalArgumentException when the base is not an http or https URL.
     */
    private HttpUrl.Builder url(String path) {
        // Works with and without a trailing slash on the base URL.
        return HttpUrl.get(baseUrl).newBuilder().addPathSegments(path);
    }

    private Request postJson(String path, Object body) {
        return new Request.Builder()
                .url(url(path).build())
                .post(RequestBody.create(JSON, GSON.toJson(body)))
                .build();
    }

    /**
     * Runs the request asynchronously on OkHttp's threads, so callers need no scheduler; a non-2xx
     * status becomes an HttpException.
     */
    private <T> Single<T> call(final Request request, final BodyReader<T> reader) {
        return Single.create(subscriber -> {
            final Call call = client.newCall(request);
            // Unsubscribing before the reply aborts the request.
            subscriber.add(Subscriptions.create(call::cancel));
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    subscriber.onError(e);
                }

                @Override
                public void onResponse(Call c, Response response) {
                    final T value;
                    // try-with-resources closes the body in every branch; the reply is read in
                    // full as a string before it closes.
                    try (ResponseBody body = response.body()) {
                        // isSuccessful holds only for 200 to 299, so a 304 from push/message ends
                        // here as an HttpException with code 304.
                        if (!response.isSuccessful()) {
                            subscriber.onError(new HttpException(response.code(), response.message()));
                            return;
                        }
                        // Reader failures, such as bad JSON, a cipher error or an I/O error while
                        // reading, become the Single's error instead of escaping onto OkHttp's
                        // thread.
                        value = reader.read(body.string());
                    } catch (Exception e) {
                        subscriber.onError(e);
                        return;
                    }
                    // onSuccess is called outside the try, so an exception thrown downstream is
                    // not caught here and reported as a second error.
                    subscriber.onSuccess(value);
                }
            });
        });
    }

    private interface BodyReader<T> {
        T read(String body) throws Exception;
    }

    /**
     * Gson fills these by reflection; both are hex strings, and a missing key leaves null, which
     * fails in hexStringToByteArray and reaches the caller as an error.
     */
    private static class EncryptedMessages {
        @SerializedName("iv")
        String iv;
        @SerializedName("data")
        String data;
    }
}
