/*
 * Stateless static helpers. The hash and HMAC results are lower-case hex strings built by one
 * shared encoder, and all text is turned into UTF-8 bytes before hashing.
 */
package ru.cytanex.api;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hashes and signatures of the XML API's login and signing. The bank computes the same values, so
 * the schemes here are the protocol:
 * <ul>
 * <li>{@link #sha256}: lower-case hex of SHA-256 (the mobile-key hash is its upper-case form);</li>
 * <li>{@link #createPasswordHash}: {@code sha256hex(sha256hex(password + salt) + challenge)} over
 * UTF-8, so the bank needs only the salted hash, never the password;</li>
 * <li>{@link #generateMobileKeySignature}: lower-case hex HMAC-SHA256 of the challenge (UTF-8) keyed
 * with the mobile key the bank got through add_mobile_key.</li>
 * </ul>
 */
public final class IsFrontApiUtils {

    static final String DEFAULT_SIGNATURE_ALGORITHM = "HmacSHA256";

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private IsFrontApiUtils() {
    }

    public static String sha256(byte[] data) {
        try {
            // A fresh MessageDigest per call keeps this method usable from any thread, since
            // digest instances hold state.
            return toHex(MessageDigest.getInstance("SHA-256").digest(data));
        } catch (NoSuchAlgorithmException e) {
            // every Java and Android runtime has SHA-256
            throw new IllegalStateException(e);
        }
    }

    public static String createPasswordHash(String password, String salt, String challenge) {
        // Both rounds hash the hex text of the previous step, not its raw bytes, so the inner
        // result is joined to the challenge as a 64-character string.
        String salted = sha256(utf8(password + salt));
        return sha256(utf8(salted + challenge));
    }

    /**
     * @param algorithm the MAC algorithm, null for HmacSHA256
     */
    public static String generateMobileKeySignature(String challenge, byte[] key, String algorithm) {
        String name = algorithm != null ? algorithm : DEFAULT_SIGNATURE_ALGORITHM;
        try {
            Mac mac = Mac.getInstance(name);
            // The key spec is tagged with the same algorithm name the Mac was created for, so a
            // non-default algorithm is applied consistently to both.
            mac.init(new SecretKeySpec(key, name));
            return toHex(mac.doFinal(utf8(challenge)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Escapes text for XML element content and attribute values.
     */
    public static String escapeXml(String text) {
        if (text == null)
            return "";
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                // Both quote kinds are escaped, so the result fits attribute values in either
                // quoting; for example a<"b becomes a&lt;&quot;b.
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Each byte yields two characters, high nibble first; the mask after the shift drops
            // sign extension, so byte 0xF3 (-13) gives f then 3 rather than a negative index.
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xF];
            out[i * 2 + 1] = HEX[bytes[i] & 0xF];
        }
        return new String(out);
    }
}
