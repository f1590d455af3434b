/*
 * Subclasses build the Intent to launch for a given message and wake type.
 */
package ru.fenrivex.physical.flavor;

import android.content.Context;
import android.content.Intent;

public abstract class BaseWakeIntent {
    public abstract Intent getWakeIntent(Context context, long messageId, String wakeType);
}
