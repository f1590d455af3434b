/*
 * Encrypts and decrypts bytes with AES/CBC under a 16-byte key derived from a password and a
 * device uid. Both strings are hashed with SHA-256 and the digests joined into 64 bytes. HMAC-SHA1
 * is then run over a random salt with that key, the first 16 bytes are kept and each gets its top
 * bit set. decode repeats these steps with the salt stored in the CipherBundle.
 */
package ru.cytanex.crypto;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptographyHelper {

    /**
     * 1 * 1024 is 1024 bytes, the length of the array getPinBytes returns.
     */
    private static final int KEY_LENGTH = 1 * 1024;
    private static final int SALT_LENGTH = 16;
    private static final int IV_LENGTH = 16;
    private static final int KEY_SPEC_LENGTH = 16;
    private static final byte CHAR_TO_REPLACE = 0x5C;
    private static final byte REPLACEMENT = 0x00;

    public static byte[] getPinBytes() {
        byte[] result = new byte[KEY_LENGTH];

        SecureRandom random = new SecureRandom();

        random.nextBytes(result);

        // backslash bytes are replaced with zero
        for (int i = 0; i < KEY_LENGTH; i++) {
            // Example: a random byte 0x5C becomes 0x00; every other value stays, so the result
            // never contains 0x5C.
            if (result[i] == CHAR_TO_REPLACE) {
                result[i] = REPLACEMENT;
            }
        }

        return result;
    }

    public static CipherBundle encode(String password, byte[] dataToCrypt, String deviceUid) throws Exception {
        byte[] salt = new byte[SALT_LENGTH];
        byte[] iv = new byte[IV_LENGTH];

        SecureRandom random = new SecureRandom();

        random.nextBytes(salt);
        random.nextBytes(iv);

        byte[] passwordSha256 = sha256(password);
        byte[] deviceIdSha256 = sha256(deviceUid);

        byte[] joined = new byte[passwordSha256.length + deviceIdSha256.length];
        System.arraycopy(passwordSha256, 0, joined, 0, passwordSha256.length);
        System.arraycopy(deviceIdSha256, 0, joined, passwordSha256.length, deviceIdSha256.length);

        // hmacSha1 takes the salt as the message and joined as the key, giving 20 bytes of which
        // only the first 16 are read below.
        byte[] keySource = hmacSha1(salt, joined);

        byte[] key = new byte[KEY_SPEC_LENGTH];

        for (int i = 0; i < key.length; i++) {
            // Example: 0x12 | 0x80 gives 0x92; decode applies the same OR, so both sides build an
            // identical key.
            key[i] = (byte) (keySource[i] | (byte) 0x80);
        }

        byte[] dataCrypt = cipher(Cipher.ENCRYPT_MODE, key, dataToCrypt, iv);

        return new CipherBundle(salt, dataCrypt, iv);
    }

    /**
     * Parameter order is deviceUid then password, the reverse of encode; swapping them at a call
     * site yields a different key and wrong plaintext, since NoPadding gives no padding check that
     * could fail.
     */
    public static byte[] decode(String deviceUid, String password, CipherBundle data) throws Exception {
        byte[] passwordSha256 = sha256(password);
        byte[] deviceIdSha256 = sha256(deviceUid);

        byte[] joined = new byte[passwordSha256.length + deviceIdSha256.length];
        System.arraycopy(passwordSha256, 0, joined, 0, passwordSha256.length);
        System.arraycopy(deviceIdSha256, 0, joined, passwordSha256.length, deviceIdSha256.length);

        byte[] keyMaterial = hmacSha1(data.salt, joined);
        byte[] givenKey = Arrays.copyOfRange(keyMaterial, 0, KEY_SPEC_LENGTH);

        byte[] key = new byte[givenKey.length];

        for (int i = 0; i < key.length; i++) {
            key[i] = (byte) (givenKey[i] | (byte) 0x80);
        }

        return cipher(Cipher.DECRYPT_MODE, key, data.data, data.iv);
    }

    public static byte[] cipher(int opmode, byte[] key, byte[] data, byte[] iv) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        // With NoPadding the data length must be a multiple of 16 bytes or doFinal throws, and the
        // output has the same length as the input.
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");

        cipher.init(opmode, keySpec, ivSpec);

        return cipher.doFinal(data);
    }

    public static byte[] hmacSha1(byte[] salt, byte[] data) throws NoSuchAlgorithmException, InvalidKeyException {
        String type = "HmacSHA1";

        Mac mac = Mac.getInstance(type);

        // data becomes the HMAC key and salt the message, so callers pass the salt first even
        // though it is not the key.
        Key keySpec = new SecretKeySpec(data, type);

        mac.init(keySpec);
        return mac.doFinal(salt);
    }

    public static byte[] sha256(String source) throws Exception {
        return sha256(source.getBytes());
    }

    public static byte[] sha256(byte[] source) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");

        digest.reset();
        digest.update(source);

        return digest.digest();
    }
}
