/*
 * Checks permission results and current grants: grantedAll and checkAll need every entry granted,
 * grantedAny needs one. On an empty array grantedAll and checkAll return true, while grantedAny
 * returns false.
 */
package ru.fenrivex.physical.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public final class PermissionUtils {

    public static boolean grantedAll(int[] results) {
        for (int result : results) if (result != PackageManager.PERMISSION_GRANTED) return false;
        return true;
    }

    public static boolean grantedAny(int[] results) {
        for (int result : results) if (result == PackageManager.PERMISSION_GRANTED) return true;
        return false;
    }

    public static boolean checkAll(Context c, String[] permissions) {
        for (String permission : permissions) {
            // Stops at the first permission not currently granted.
            if (ActivityCompat.checkSelfPermission(c, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    private PermissionUtils() { throw new AssertionError(); }
}
