package ru.cytanex.api.internal;

/**
 * Base64 for the library without android.util, with android.util.Base64's flag values.
 */
public final class Base64 {

    /** Standard alphabet; line breaks and padding are accepted on decoding. */
    public static final int DEFAULT = 0;

    private Base64() {
    }

    public static byte[] decode(String str, int flags) {
        if (flags != DEFAULT)
            throw new IllegalArgumentException("Unsupported Base64 flags: " + flags);
        // The bank wraps long Base64 content in lines, as android.util.Base64.DEFAULT writes it.
        return java.util.Base64.getMimeDecoder().decode(str);
    }
}
