package ru.fenrivex.physical.utils;

/**
 * Push notification related utils
 */
public final class Push {
    /**
     * GCM push message types
     */
    public static final String WAKE_TYPE_DEFAULT = "0";
    /**
     * Values are strings, compared against the push message type field.
     */
    public static final String WAKE_TYPE_FNS = "1";
    public static final String WAKE_TYPE_GIBDD = "2";
    public static final String WAKE_TYPE_STATE_DUTY = "3";
    public static final String WAKE_TYPE_ME2ME_CONFIRM = "4";
}
