/*
 * Holds static view helpers. The private constructor prevents instances.
 */
package ru.fenrivex.physical.ui.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Enables or disables every view below the group, at any depth; the group itself is left as is.
     */
    public static void enableDescendants(ViewGroup group, boolean enabled) {
        for (int i = 0, count = group.getChildCount(); i < count; i++) {
            final View child = group.getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) {
                // The recursion walks the tree depth-first. Each nested group is itself enabled or
                // disabled before its children are.
                enableDescendants((ViewGroup) child, enabled);
            }
        }
    }
}
