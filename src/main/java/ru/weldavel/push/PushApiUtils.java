/*
 * Static helpers for the push protocol: conversion between bytes and hex text, SHA-1 digests, and
 * the HMAC-SHA1 answer to server challenges. The HMAC decodes its hex key with the same converter.
 */
package ru.weldavel.push;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hex and hash helpers of the push protocol; every hex string produced here is lower case.
 */
public final class PushApiUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * Answer to a server challenge: HMAC-SHA1 of the challenge's UTF-8 bytes under the raw key
     * that keyHex encodes, as hex.
     */
    public static String hmacSha1(String challenge, String keyHex) {
        // A malformed keyHex also lands in this catch and is rethrown as IllegalStateException,
        // not IllegalArgumentException.
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(hexStringToByteArray(keyHex), "HmacSHA1"));
            return bytesToHex(mac.doFinal(challenge.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // Both the algorithm and a non-empty key are always available, so this is a bug.
            throw new IllegalStateException(e);
        }
    }

    public static String bytesToHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Example: byte -1 (0xff): -1 >> 4 stays -1 because the shift keeps the sign, and &
            // 0x0f turns it into 15, so both characters are f; the mask keeps negative bytes in
            // range.
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
            chars[i * 2 + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(chars);
    }

    /**
     * Accepts either case; an odd length or a non-hex character is an IllegalArgumentException.
     */
    public static byte[] hexStringToByteArray(String s) {
        int length = s.length();
        // Checked first so the pair loop never reads past the end; an empty string gives an empty
        // array.
        if (length % 2 != 0) {
            throw new IllegalArgumentException("Odd hex length: " + length);
        }
        byte[] bytes = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            int high = Character.digit(s.charAt(i), 16);
            int low = Character.digit(s.charAt(i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("Not a hex string");
            }
            // Example: "A7" gives high 10 and low 7, so (10 << 4) | 7 = 167, stored as byte -89.
            bytes[i / 2] = (byte) ((high << 4) | low);
        }
        return bytes;
    }

    /**
     * SHA-1 as hex; of the derived push key it is the key hash that names the device to the server.
     */
    public static String sha1(byte[] data) {
        try {
            return bytesToHex(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private PushApiUtils() {
        throw new AssertionError();
    }
}
