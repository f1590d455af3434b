/*
 * Flutter plugin that answers "get_token" on the "biometric_changes" channel by reporting whether
 * enrolled biometrics changed since an AndroidKeyStore AES key was created. getKey loads that key
 * or creates it, and the key requires user authentication and is invalidated by new biometric
 * enrollment. getToken initializes an AES/CBC cipher with the key, and a
 * KeyPermanentlyInvalidatedException means enrollment changed. On that path the stale entry is
 * deleted and a new key is generated. getKey also sets the shared keyStore field, which the
 * deletion step depends on.
 */
package ru.weldavel.biometric_changes;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Log;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

public class BiometricChangesPlugin implements FlutterPlugin, MethodCallHandler {
    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "biometric_changes");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
        Log.i("FlutterBiometricChanges", "method name " + call.method);
        switch (call.method) {
            case "get_token": {
                getToken(result);
                break;
            }
            default:
                result.notImplemented();
        }
    }

    /**
     * Replies with a map where "changed" is the string "true" or "false" and "token" is "success";
     * each earlier failure answers with error code "error" and an exception message.
     */
    private void getToken(Result result) {
        String ALIAS = "ALIAS_BIOMETRIC_CHANGED";
        Cipher cipher;
        try {
            cipher = Cipher.getInstance( "AES/CBC/PKCS7Padding" );
        } catch (Exception e) {
            result.error("error", e.getLocalizedMessage(), null);
            return;
        }

        Key key;
        try {
            key = getKey();
        } catch (Exception e) {
            result.error("error", e.getLocalizedMessage(), null);
            return;
        }

        Map<String, Object> body = new HashMap<>();

        try {
            // Nothing is encrypted: the init call alone is the probe that tells whether the key
            // was invalidated.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            body.put("changed", "false");
        } catch (KeyPermanentlyInvalidatedException e) {
            body.put("changed", "true");
            try {
                // Здесь если прийдем делаем инвалидк ключ удаляем его и повторно генерим
                keyStore.deleteEntry(ALIAS);
                // getKey reloads the store, finds no entry under the alias and generates a new key
                // bound to the current enrollment.
                key = getKey();
            } catch (Exception ex) {
                result.error("error", e.getLocalizedMessage(), null);
                return;
            }
        } catch (InvalidKeyException e) {
            result.error("error", e.getLocalizedMessage(), null);
            return;
        }

        // Covers the case where the keystore hands back no key even after generation.
        if (key == null) {
            result.error("error", "Произошла ошибка", null);
        } else {
            body.put("token", "success");
            result.success(body);
        }
    }

    private KeyStore keyStore;
    /**
     * Opens the AndroidKeyStore and stores it in the keyStore field. Returns the existing key
     * under the alias, or else generates an AES key for encrypt and decrypt with CBC and PKCS7
     * padding that needs user authentication and is invalidated by biometric enrollment.
     */
    private Key getKey() throws Exception {
        String ALIAS = "ALIAS_BIOMETRIC_CHANGED";
        String ANDROID_KEY_STORE = "AndroidKeyStore";
        keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        // The AndroidKeyStore is loaded with a null parameter because it takes no stream or
        // password.
        keyStore.load(null);

        Key key = keyStore.getKey(ALIAS, null);
        if (key != null) {
            return key;
        }

        KeyGenerator keyGenerator = KeyGenerator.getInstance( KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);

        keyGenerator.init(new KeyGenParameterSpec.Builder( ALIAS,
                 KeyProperties.PURPOSE_ENCRYPT |  KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes( KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings( KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired( true )
                .setInvalidatedByBiometricEnrollment(true)
                .build());
        keyGenerator.generateKey();
        key = keyStore.getKey(ALIAS, null);
        return key;
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
    }
}
