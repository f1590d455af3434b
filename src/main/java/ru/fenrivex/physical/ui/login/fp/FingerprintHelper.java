/*
 * Wraps fingerprint scanning around an AndroidKeyStore AES key that requires user authentication,
 * so the cipher is usable only after a matching scan. enroll creates the key and, once a scan
 * succeeds, encrypts the given bytes and returns them with the IV as a CipherBundle; auth loads
 * the key, decrypts a bundle and returns the plain bytes. Inner callback classes forward framework
 * events to the activity's callbacks. recycle runs after each success and each setup failure and
 * nulls the callbacks, so later framework events are dropped.
 */
package ru.fenrivex.physical.ui.login.fp;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import androidx.annotation.RequiresApi;

import java.security.Key;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;

import ru.cytanex.crypto.CipherBundle;

import timber.log.Timber;

/**
 * Класс для работы с аутентификацией по отпечатку пальца
 */

@RequiresApi(api = Build.VERSION_CODES.M)
public class FingerprintHelper {

    /**
     * Shared by enroll, which creates the key, and auth, which reads it.
     */
    private static final String KEY_KEYSTORE_ALIAS = "fingerprint_data";

    private final FingerprintManager fingerprintManager;

    private KeyStore keyStore;
    private KeyGenerator keyGenerator;
    /**
     * Set per scan and nulled when the framework reports an error or success, so cancel then does
     * nothing.
     */
    private CancellationSignal cancellationSignal;

    private AuthCallbacks authCallbacks;
    private EnrollCallbacks enrollCallbacks;

    public FingerprintHelper(FingerprintManager fingerprintManager) {
        this.fingerprintManager = fingerprintManager;
    }

    public void cancel() {
        // Checking isCanceled keeps repeated calls, such as onStop followed by recycle, from
        // cancelling twice.
        if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
            cancellationSignal.cancel();
            Timber.d("cancelled");
        }
    }

    /**
     * The instance can still start a new scan afterward, because enroll and auth call prepare
     * again.
     */
    public void recycle() {
        Timber.d("recycle");
        cancel();
        authCallbacks = null;
        enrollCallbacks = null;
        keyStore = null;
        keyGenerator = null;
        cancellationSignal = null;
    }

    public void enroll(byte[] data, EnrollCallbacks enrollCallbacks) {
        try {
            Timber.d("enroll");
            this.enrollCallbacks = enrollCallbacks;
            prepare();
            Cipher cipher = createCipher();
            // Encrypt-mode init picks a random IV, which encryptData later reads from the cipher.
            cipher.init(Cipher.ENCRYPT_MODE, keyGenerator.generateKey());
            cancellationSignal = new CancellationSignal();
            // The cipher stays locked until a finger matches, then the result's CryptoObject
            // carries it back; with no handler given, callbacks arrive on the main looper.
            fingerprintManager.authenticate(
                    new FingerprintManager.CryptoObject(cipher), cancellationSignal, 0,
                    new EnrollFpCallbacks(data), null);
        } catch (Exception e) {
            Timber.e(e, "enroll:");
            this.enrollCallbacks.onEnrollDecodeError();
            recycle();
        }
    }

    private void encryptData(byte[] data, Cipher cipher) {
        try {
            Timber.d("encryptData");
            byte[] encrypted = cipher.doFinal(data);
            // The first field is left null; only ciphertext and IV are kept.
            CipherBundle bundle = new CipherBundle(null, encrypted, cipher.getIV());
            // data here is the copy made by EnrollFpCallbacks, not the caller's array.
            enrollCallbacks.onEnrollSuccess(data, bundle);
        } catch (BadPaddingException | IllegalBlockSizeException e) {
            Timber.e(e, "encryptData:");
            enrollCallbacks.onEnrollDecodeError();
        }
        // Runs after success and after failure, ending the scan session.
        recycle();
    }

    public void auth(CipherBundle bundle, AuthCallbacks authCallbacks) {
        Timber.d("auth");
        try {
            this.authCallbacks = authCallbacks;
            prepare();
            // AndroidKeyStore keys take no password. A missing key, as before any enrollment, is
            // reported as a decode error.
            Key key = keyStore.getKey(KEY_KEYSTORE_ALIAS, null);
            if (key == null) {
                this.authCallbacks.onAuthDecodeError();
                recycle();
                return;
            }
            Cipher cipher = createCipher();
            // Decryption needs the same IV that encryptData stored in the bundle.
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(bundle.iv));
            cancellationSignal = new CancellationSignal();
            fingerprintManager.authenticate(
                    new FingerprintManager.CryptoObject(cipher), cancellationSignal, 0,
                    new AuthFpCallbacks(bundle), null);
        } catch (KeyPermanentlyInvalidatedException e) {
            Timber.e(e, "auth:");
            this.authCallbacks.onAuthKeyInvalidated();
            recycle();
        } catch (Exception e) {
            Timber.e(e, "auth:");
            this.authCallbacks.onAuthDecodeError();
            recycle();
        }
    }

    private void decryptData(CipherBundle bundle, Cipher cipher) {
        Timber.d("decryptData");
        try {
            // A padding or block size error, such as from a bundle not made with this key, is
            // reported as a decode error.
            authCallbacks.onAuthSuccess(cipher.doFinal(bundle.data));
        } catch (BadPaddingException | IllegalBlockSizeException e) {
            Timber.e(e, "decryptData:");
            authCallbacks.onAuthDecodeError();
        }
        recycle();
    }

    /**
     * Runs before every enroll and auth; load(null) is required before an AndroidKeyStore can be
     * read.
     */
    private void prepare() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

            // AES, CBC and PKCS7 here must match the transformation in createCipher, or
            // cipher.init fails.
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_KEYSTORE_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
        } catch (Exception e) {
            // Wrapped so enroll and auth catch it as a plain Exception.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    private static Cipher createCipher() {
        try {
            return Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public interface AuthCallbacks {
        void onAuthSuccess(byte[] data);
        void onAuthHelp(int helpMsgId, CharSequence helpString);
        void onAuthCredentialsError();
        void onAuthFatalError(int fatalErrorCode, CharSequence errString);
        void onAuthDecodeError();
        void onAuthKeyInvalidated();
    }

    public interface EnrollCallbacks {
        void onEnrollSuccess(byte[] data, CipherBundle bundle);
        void onEnrollHelp(int helpMsgId, CharSequence helpString);
        void onEnrollCredentialsError();
        void onEnrollFatalError(int fatalErrorCode, CharSequence errString);
        void onEnrollDecodeError();
    }

    private class EnrollFpCallbacks extends FingerprintManager.AuthenticationCallback {

        private final byte[] data;

        public EnrollFpCallbacks(byte[] data) {
            this.data = data;
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            // An error ends this scan, so the signal is dropped; the activity decides whether to
            // finish.
            cancellationSignal = null;
            if (enrollCallbacks != null) {
                enrollCallbacks.onEnrollFatalError(errorCode, errString);
            }
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            if (enrollCallbacks != null) {
                enrollCallbacks.onEnrollHelp(helpMsgId, helpString);
            }
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            cancellationSignal = null;
            if (enrollCallbacks != null) {
                // Null callbacks mean recycle already ran, so nothing is encrypted.
                FingerprintHelper.this.encryptData(Arrays.copyOf(data, data.length),
                        result.getCryptoObject().getCipher());
            }
            // затираем исходные данные
            int len = data.length;
            // Overwrites the caller's array even when nothing was encrypted; an array of length 10
            // becomes 0,1,2,3,4,5,6,7,0,1.
            for (int i = 0; i < len; i++) {
                data[i] = (byte)(i % 8);
            }
        }

        @Override
        public void onAuthenticationFailed() {
            // Like the other callbacks, a failed scan after recycle is ignored.
            if (enrollCallbacks != null) {
                enrollCallbacks.onEnrollCredentialsError();
            }
        }
    }

    private class AuthFpCallbacks extends FingerprintManager.AuthenticationCallback {

        private final CipherBundle bundle;

        public AuthFpCallbacks(CipherBundle bundle) {
            this.bundle = bundle;
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            cancellationSignal = null;
            if (authCallbacks != null) {
                authCallbacks.onAuthFatalError(errorCode, errString);
            }
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            if (authCallbacks != null) {
                authCallbacks.onAuthHelp(helpMsgId, helpString);
            }
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            cancellationSignal = null;
            if (authCallbacks != null) {
                // The bundle is the one given to auth, so its ciphertext is decrypted under the IV
                // used at init.
                FingerprintHelper.this.decryptData(bundle, result.getCryptoObject().getCipher());
            }
        }

        @Override
        public void onAuthenticationFailed() {
            // A non-matching finger does not end the scan; the framework keeps listening and the
            // signal is kept.
            if (authCallbacks != null) {
                authCallbacks.onAuthCredentialsError();
            }
        }
    }
}
