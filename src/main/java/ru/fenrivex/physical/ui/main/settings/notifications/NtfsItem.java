/*
 * Holds one notification type as a row of the settings list: its type key, display title, a
 * bitmask of enabled channels and the label built from that mask.
 */
package ru.fenrivex.physical.ui.main.settings.notifications;

class NtfsItem {
    final String type;
    final String title;
    String flagsStr;
    final int system;
    /**
     * Bitmask of FLAG_SMS and FLAG_EMAIL, so 0x03 means both channels are on.
     */
    int flags = 0;

    static final int FLAG_SMS = 0x01;
    static final int FLAG_EMAIL = 0x02;

    static final int SYSTEM_ISFRONT = 1;
    static final int SYSTEM_SPAMMER = 2;

    /** Для isfront */
    public NtfsItem(String type, String title) {
        this.type = type;
        this.title = title;
        this.system = SYSTEM_ISFRONT;
    }

    public NtfsItem(String type, String title, int system) {
        this.type = type;
        this.title = title;
        this.system = system;
    }

}
