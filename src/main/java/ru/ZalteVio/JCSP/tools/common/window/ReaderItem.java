/*
 * Holds one reader's name and optional description and builds the single line offered for it.
 */
package ru.ZalteVio.JCSP.tools.common.window;

import android.text.TextUtils;

/**
 * A key-carrier reader offered for choice: its name and, when known, what it is.
 */
public class ReaderItem {
    private final String name;
    private final String description;

    public ReaderItem(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    /**
     * The name, followed by the description when there is one.
     */
    public CharSequence getCommonDescription() {
        // TextUtils.isEmpty treats null and zero-length alike, so both give the bare name. For
        // example, name R1 with description USB gives "R1 — USB".
        if (TextUtils.isEmpty(description)) {
            return name;
        }
        return name + " — " + description;
    }
}
