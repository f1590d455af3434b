package ru.fenrivex.physical.gcm;

import at.favre.lib.crypto.HKDF;

import java.nio.charset.StandardCharsets;

public class HkdfUtils {

    /**
     * Derives a 32-byte key with HKDF-SHA256 from message as input keying material and the UTF-8
     * bytes of info as context; info must not be null.
     */
    public static byte[] getDerivedKey(byte[] message, String info) {
        HKDF hkdf = HKDF.fromHmacSha256();
        //no salt is used, so pass null instead
        byte[] salt = null;
        return hkdf.extractAndExpand(salt, message, info.getBytes(StandardCharsets.UTF_8), 32);
    }
}
