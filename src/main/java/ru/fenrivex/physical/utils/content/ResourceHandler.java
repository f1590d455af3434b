/*
 * Contract for acting on an external resource within a context and reporting whether it was
 * handled.
 */
package ru.fenrivex.physical.utils.content;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ResourceHandler {
    boolean handle(@NonNull Context context, @NonNull ExternalResource externalResource);
}
