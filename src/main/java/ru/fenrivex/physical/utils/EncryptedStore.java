/*
 * Overrides the push-related settings of Store so they live in a separate private
 * SharedPreferences file. It also publishes push on/off changes through an Rx BehaviorSubject. The
 * push key hex and hash strings are encrypted with an RSA key pair kept in the Android keystore.
 * The alias of that key pair is the same name as the preference key, and the ciphertext is stored
 * as unwrapped Base64. The keystore is loaded lazily on the first encrypt or decrypt, and a
 * missing key pair is generated on demand. Reads return null when a value is absent or cannot be
 * decrypted.
 */
package ru.fenrivex.physical.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

import timber.log.Timber;

public class EncryptedStore extends Store {

    private static final String PREFS_NAME = "encrypted_store";
    private static final String PREFS_KEY_HASH = "key_hash";
    private static final String PREFS_KEY_HEX = "key_hex";
    private static final String PREFS_PUSH_SERVICE_ENABLED = "push_service_enabled";
    private static final String PREFS_OFFER_NTFS_REGISTRATION_DISABLED = "offer_ntfs_registration_disabled";

    private static final Charset PREFS_CHARSET = Charset.forName("UTF-8");

    private static final String CIPHER_ALGORITHM = "RSA";
    private static final String CIPHER_MODE = "NONE";
    private static final String CIPHER_PADDING = "PKCS1Padding";
    private static final int KEY_SIZE = 2048;

    private static final String PUSH_SERVICE_ENABLED = "push_service_enabled";
    private static final String PREFS_PUSH_KEY_HEX = PREFS_KEY_HEX;
    private static final String PREFS_PUSH_KEY_HASH = PREFS_KEY_HASH;

    /**
     * BehaviorSubject replays its last emitted value to new subscribers. Because
     * setPushServiceEnabled emits only while observers exist, a late subscriber gets the last
     * value sent while someone was listening, or nothing.
     */
    private final Subject<Boolean, Boolean> pushStateSubject = BehaviorSubject.create();
    private final Observable<Boolean> pushStateObservable = pushStateSubject.asObservable();

    private final SharedPreferences encryptedPrefs;

    /**
     * Null until init runs; init is called at the start of each encrypt and decrypt, before any
     * keystore access.
     */
    private KeyStore androidKeyStore;

    public EncryptedStore(Context context) {
        super(context);

        encryptedPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void setPushServiceEnabled(boolean enabled) {
        encryptedPrefs.edit().putBoolean(PREFS_PUSH_SERVICE_ENABLED, enabled).apply();
        // Disabling push wipes the stored encrypted key hex and hash.
        if (!enabled) clearPushKey();

        if (pushStateSubject.hasObservers())
            pushStateSubject.onNext(enabled);
    }

    @Override
    public boolean isPushServiceEnabled() {
        return encryptedPrefs.getBoolean(PREFS_PUSH_SERVICE_ENABLED, false);
    }

    @Override
    public Observable<Boolean> getPushServiceStateObservable() {
        return pushStateObservable;
    }

    @Override
    public void setPushKeyHex(String pushKeyHex) {
        // RSA-2048 with PKCS#1 padding fits at most 256 - 11 = 245 bytes of plaintext. A longer
        // UTF-8 string makes doFinal fail, which encrypt rethrows as RuntimeException.
        String encryptedKeyHex = encrypt(PREFS_PUSH_KEY_HEX, pushKeyHex.getBytes(PREFS_CHARSET));
        // If encrypt returned null because no key entry could be obtained, putString with null
        // removes the preference.
        encryptedPrefs.edit().putString(PREFS_PUSH_KEY_HEX, encryptedKeyHex).apply();
    }

    @Override
    public void setNtfsRegistrationOfferDisabled(boolean disabled) {
        encryptedPrefs.edit().putBoolean(PREFS_OFFER_NTFS_REGISTRATION_DISABLED, disabled).apply();
    }

    @Override
    public boolean isOfferNtfsRegistrationDisabled() {
        return encryptedPrefs.getBoolean(PREFS_OFFER_NTFS_REGISTRATION_DISABLED, false);
    }

    @Override
    public String getPushKeyHex() {
        String encryptedKeyHex = encryptedPrefs.getString(PREFS_PUSH_KEY_HEX, null);
        if (encryptedKeyHex == null) return null;

        // A decrypt failure yields null, so a corrupt value or a lost key reads the same as an
        // unset key.
        byte[] keyHexBytes = decrypt(PREFS_PUSH_KEY_HEX, encryptedKeyHex);
        return keyHexBytes == null ? null : new String(keyHexBytes, PREFS_CHARSET);
    }

    @Override
    public void setPushKeyHash(String pushKeyHash) {
        String encryptedKeyHash = encrypt(PREFS_PUSH_KEY_HASH, pushKeyHash.getBytes(PREFS_CHARSET));
        encryptedPrefs.edit().putString(PREFS_PUSH_KEY_HASH, encryptedKeyHash).apply();
    }

    @Override
    public String getPushKeyHash() {
        String encryptedKeyHash = encryptedPrefs.getString(PREFS_PUSH_KEY_HASH, null);
        if (encryptedKeyHash == null) return null;

        byte[] keyHashBytes = decrypt(PREFS_PUSH_KEY_HASH, encryptedKeyHash);
        return keyHashBytes == null ? null : new String(keyHashBytes, PREFS_CHARSET);
    }

    private void clearPushKey() {
        // In SharedPreferences, putString with a null value is equivalent to remove.
        encryptedPrefs.edit().putString(PREFS_PUSH_KEY_HASH, null).apply();
        encryptedPrefs.edit().putString(PREFS_PUSH_KEY_HEX, null).apply();
    }

    @Override
    public void purgeAll() {
        // Clears the encrypted preferences first and then lets Store purge its own data. Keystore
        // key pairs are left in place.
        encryptedPrefs.edit().clear().apply();
        super.purgeAll();
    }

    /**
     * Idempotent: it loads the keystore only once and keeps it in androidKeyStore. A load failure
     * is rethrown unchecked.
     */
    private void init() {
        if (androidKeyStore != null) return;

        try {
            androidKeyStore = KeyStore.getInstance("AndroidKeyStore");
            androidKeyStore.load(null);
        } catch (IOException | NoSuchAlgorithmException | CertificateException | KeyStoreException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Encrypts with the public key from the alias's certificate, generating the pair if needed. It
     * returns null when no private-key entry is available and rethrows any cipher error as
     * RuntimeException.
     */
    private String encrypt(String key, byte[] bytes) {
        init();
        try {
            KeyStore.PrivateKeyEntry privateKeyEntry = getPrivateKeyEntry(key);
            if (privateKeyEntry == null) return null;

            final PublicKey publicKey = privateKeyEntry.getCertificate().getPublicKey();
            final byte[] encrypted = encrypt(publicKey, bytes);

            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Unlike encrypt, this logs every failure and returns null instead of throwing.
     */
    private byte[] decrypt(String key, String encrypted) {
        init();
        try {
            KeyStore.PrivateKeyEntry privateKeyEntry = getPrivateKeyEntry(key);
            if (privateKeyEntry == null) return null;

            final PrivateKey privateKey = privateKeyEntry.getPrivateKey();
            final byte[] encryptedBytes = Base64.decode(encrypted, Base64.NO_WRAP);

            return decrypt(privateKey, encryptedBytes);
        } catch (Exception e) {
            Timber.e(e, "decrypt:");
            return null;
        }
    }

    /**
     * Generates a pair only when the alias is absent. API 23 and above use KeyGenParameterSpec;
     * older levels use KeyPairGeneratorSpec.
     */
    private void createKeys(String alias) throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        if (!isSigningKey(alias)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                createKeysM(alias);
            } else {
                createKeysJBMR2(alias);
            }
        }
    }

    /**
     * Builds a self-signed certificate named after the alias, valid for 30 years from now, with a
     * serial number derived from the alias hash.
     */
    private void createKeysJBMR2(String alias) throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        Calendar start = new GregorianCalendar();
        Calendar end = new GregorianCalendar();
        end.add(Calendar.YEAR, 30);
        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                .setKeySize(KEY_SIZE)
                .setAlias(alias)
                .setSubject(new X500Principal("CN=" + alias))
                .setSerialNumber(BigInteger.valueOf(Math.abs(alias.hashCode())))
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .build();
        KeyPairGenerator generator = KeyPairGenerator.getInstance(CIPHER_ALGORITHM, "AndroidKeyStore");
        generator.initialize(spec);
        generator.generateKeyPair();
    }

    /**
     * Restricts the key to encrypt and decrypt with PKCS#1 padding, matching the transformation
     * built by getCipher. Because no user authentication is required, the key works without an
     * unlock prompt.
     */
    static void createKeysM(String alias) throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
        generator.initialize(new KeyGenParameterSpec.Builder(
                alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(KEY_SIZE, RSAKeyGenParameterSpec.F4))
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA384, KeyProperties.DIGEST_SHA512)
                .setUserAuthenticationRequired(false)
                .build());
        generator.generateKeyPair();
    }

    /**
     * On a miss, it creates the key pair and reads the entry again. Entries of another type, and
     * any exception (which is logged), yield null.
     */
    private KeyStore.PrivateKeyEntry getPrivateKeyEntry(String key) {
        try {
            KeyStore.Entry secretKeyEntry = androidKeyStore.getEntry(key, null);
            if (secretKeyEntry == null) {
                createKeys(key);
                secretKeyEntry = androidKeyStore.getEntry(key, null);
            }
            return secretKeyEntry instanceof KeyStore.PrivateKeyEntry ? (KeyStore.PrivateKeyEntry) secretKeyEntry : null;
        } catch (Exception e) {
            Timber.e(e, "getPrivateKeyEntry:");
            return null;
        }
    }

    /**
     * Treats any keystore error as absent, so createKeys then tries to generate the pair.
     */
    private boolean isSigningKey(String key) {
        try {
            return androidKeyStore.containsAlias(key);
        } catch (Exception e) {
            Timber.e(e, "isSigningKey:");
            return false;
        }
    }

    private static byte[] encrypt(Key key, byte[] data) throws Exception {
        Cipher c = getCipher();
        c.init(Cipher.ENCRYPT_MODE, key);
        return c.doFinal(data);
    }

    private static byte[] decrypt(Key key, byte[] data) throws Exception {
        Cipher c = getCipher();
        c.init(Cipher.DECRYPT_MODE, key);
        return c.doFinal(data);
    }

    private static Cipher getCipher() throws NoSuchPaddingException, NoSuchAlgorithmException {
        // Produces "RSA/NONE/PKCS1Padding", a fresh Cipher for each call.
        return Cipher.getInstance(String.format("%s/%s/%s", CIPHER_ALGORITHM, CIPHER_MODE, CIPHER_PADDING));
    }

    /**
     * Moves push state from Store into this class. It acts only when Store has push enabled with a
     * key hex, and this store has neither the flag nor a readable key. It copies the hex and hash
     * into encrypted storage and turns push off in Store. Enabling push here comes last, so
     * observers are notified only after the keys are in place.
     */
    private void checkMigrateToEncryptedStore() {
        if (super.isPushServiceEnabled() && !encryptedPrefs.getBoolean(PREFS_PUSH_SERVICE_ENABLED, false) && super.getPushKeyHex() != null && getPushKeyHex() == null) {
            setPushKeyHex(super.getPushKeyHex());
            setPushKeyHash(super.getPushKeyHash());
            super.setPushServiceEnabled(false);
            setPushServiceEnabled(true);
        }
    }
}
