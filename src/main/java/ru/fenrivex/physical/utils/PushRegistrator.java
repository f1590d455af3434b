/*
 * Registers the device for push messages and sets up a shared key with the push service.
 * registerDevice pairs the FCM token with an API token, generates an EC key pair, and registers
 * the device with its public key. It then derives a key from the server's public key by ECDH and
 * HKDF, stores the key's hex and hash, and answers the server's challenge with an HMAC. After a
 * delay it marks push as enabled in Store, fetches messages and emits true; a failure anywhere in
 * the chain surfaces as an Rx error.
 */
package ru.fenrivex.physical.utils;

import android.os.Build;

import androidx.core.util.Pair;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.crypto.KeyAgreement;

import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.gcm.HkdfUtils;
import ru.fenrivex.physical.ui.ntfs.NotificationsDbHelper;
import ru.fenrivex.physical.ui.ntfs.NtfsUtils;
import ru.weldavel.push.PushApiClient;
import ru.weldavel.push.PushApiUtils;
import ru.weldavel.push.dto.RegisterDeviceV3Response;
import ru.cytanex.apijson.JsonApi;

import rx.Observable;

public class PushRegistrator {

    private static final String KEYRING_MATERIAL = "PUSH registration";

    private final JsonApi jsonApi;
    private final GcmClient gcmClient;
    private final Store store;
    private final PushApiClient pushApiClient;
    private final NotificationsDbHelper dbHelper;

    public PushRegistrator(JsonApi jsonApi, GcmClient gcmClient, Store store, PushApiClient pushApiClient, NotificationsDbHelper dbHelper) {
        this.jsonApi = jsonApi;
        this.gcmClient = gcmClient;
        this.store = store;
        this.pushApiClient = pushApiClient;
        this.dbHelper = dbHelper;
    }

    public Observable<Boolean> backgroundRegistration() {
        // Registration runs only when exactly one phone comes back; null, empty or several phones
        // emit false without touching the push service.
        return jsonApi.getCryptoPhones().toObservable().flatMap(phones -> {
            if (phones != null && phones.size() == 1) {
                return registerDevice(phones.get(0));
            } else {
                return Observable.just(false);
            }
        });
    }

    public Observable<Boolean> registerDevice(String rdbPhone) {
        // The push service receives the phone number as digits without the plus sign.
        String rdbPhoneDigits = rdbPhone.replace("+", "");
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String deviceDescription;
        // Avoids repeating the maker: model "Maker Z1" with maker "Maker" stays "Maker Z1", while
        // model "Z1" becomes "Maker Z1".
        if (model.startsWith(manufacturer)) {
            deviceDescription = model;
        } else {
            deviceDescription = String.format("%1$s %2$s", manufacturer, model);
        }
        String osVersionDescription = String.format("Android %1$s", Build.VERSION.RELEASE);

        // combineLatest waits until both the FCM token and the API token have arrived; Tokens
        // throws GcmNotAvailableException for a null or empty FCM token.
        return Observable.combineLatest(
                gcmClient.getToken(),
                jsonApi.pushDeviceGenerateToken(deviceDescription, osVersionDescription, "1.32.0-427").toObservable(),
                (fcmToken, tokenResponse) -> new Tokens(fcmToken, tokenResponse.token))
                .map(tokens -> {
                    KeyPairGenerator g;
                    try {
                        // Any failure to set up EC generation on the secp521r1 curve is reported
                        // as GcmNotAvailableException, the same error as a missing FCM token.
                        g = KeyPairGenerator.getInstance("EC");
                        g.initialize(new ECGenParameterSpec("secp521r1"));
                    } catch (Exception e) {
                        throw new GcmNotAvailableException();
                    }
                    // The public key sent at registration is the hex of its X.509 encoding, the
                    // same form the server's key is decoded from in the next step.
                    KeyPair pair = g.generateKeyPair();
                    return new TokensAndKeys(tokens, pair);
                })
                .flatMap(tokensAndKeys -> pushApiClient.registerDeviceV3(
                        rdbPhoneDigits,
                        tokensAndKeys.tokens.fcmToken,
                        gcmClient.getDeviceType(),
                        tokensAndKeys.tokens.apiToken,
                        store.getInstallId(),
                        "RDBPhysicalPush",
                        PushApiUtils.bytesToHex(tokensAndKeys.keyPair.getPublic().getEncoded()),
                        null).toObservable().map(response -> new Pair<>(tokensAndKeys, response)))
                .flatMap(pair -> {
                    // The key pair travels with the registration response in the Pair because its
                    // private half is needed here.
                    TokensAndKeys tokensAndKeys = Objects.requireNonNull(pair.first);
                    RegisterDeviceV3Response registerDeviceV3Response = Objects.requireNonNull(pair.second);
                    String keyHash, keyHex;

                    try {
                        // The server's hex key is decoded as X.509 and combined with our private
                        // key by ECDH, and the shared secret goes through HKDF with
                        // KEYRING_MATERIAL; the hex key and its SHA-1 hash are saved in Store
                        // before the challenge round.
                        PublicKey serverPublicKey = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(PushApiUtils.hexStringToByteArray(registerDeviceV3Response.serverPublicKey)));
                        KeyAgreement keyAgreement = KeyAgreement.getInstance("ECDH");
                        keyAgreement.init(tokensAndKeys.keyPair.getPrivate());
                        keyAgreement.doPhase(serverPublicKey, true);
                        byte[] keyring = keyAgreement.generateSecret();
                        byte[] derivedKey = HkdfUtils.getDerivedKey(keyring, KEYRING_MATERIAL);
                        keyHash = PushApiUtils.sha1(derivedKey);
                        keyHex = PushApiUtils.bytesToHex(derivedKey);
                        store.setPushKeyHex(keyHex);
                        store.setPushKeyHash(keyHash);
                    } catch (Exception e) {
                        // Checked crypto exceptions are wrapped so that they travel down the chain
                        // as an Rx error.
                        throw new RuntimeException(e);
                    }

                    return pushApiClient.getChallenge(keyHash)
                            .toObservable()
                            .flatMap(challenge -> {
                                // The challenge is run through HMAC-SHA1 keyed with the hex key,
                                // and the resulting code is confirmed together with the key hash
                                // and the API token.
                                String biometricsCode = PushApiUtils.hmacSha1(challenge, keyHex);
                                return pushApiClient.confirmRegister(biometricsCode, keyHash, tokensAndKeys.tokens.apiToken).toObservable();
                            });
                })
                .delay(7, TimeUnit.SECONDS)
                .map(data -> {
                    // Reached only after confirmation plus the seven-second delay; these flags
                    // record push as enabled and the registration offer as done.
                    store.setPushDisableDate(null);
                    store.setForcePushRegistration(false);
                    store.setPushServiceEnabled(true);
                    store.setNtfsRegistrationOfferDisabled(true);
                    // The messages fetched here are dropped by the next map, which turns success
                    // into true.
                    return NtfsUtils.getAndSaveMessages(pushApiClient, store, dbHelper);
                })
                .map(x -> true);
    }

    /**
     * Unchecked so it can be thrown from inside Rx lambdas; raised for a missing FCM token or
     * unusable EC key generation.
     */
    private static class GcmNotAvailableException extends RuntimeException {
    }

    private static class TokensAndKeys {
        private final Tokens tokens;
        private final KeyPair keyPair;

        TokensAndKeys(Tokens tokens, KeyPair keyPair) {
            this.tokens = tokens;
            this.keyPair = keyPair;
        }
    }

    private static class Tokens {
        private final String fcmToken;
        private final String apiToken;

        Tokens(String fcmToken, String apiToken) {
            // A null token (GcmClient's answer without Play services) or an empty one means no push
            // service on the device; registration fails with GcmNotAvailableException.
            if (fcmToken == null || fcmToken.isEmpty()) {
                throw new GcmNotAvailableException();
            }
            this.fcmToken = fcmToken;
            this.apiToken = apiToken;
        }
    }
}
