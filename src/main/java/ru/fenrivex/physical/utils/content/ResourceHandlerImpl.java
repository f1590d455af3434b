/*
 * Handles a resource only when it is an IntentResource, by starting its intent as an activity and
 * returning true; any other resource type returns false, so the caller can fall back.
 */
package ru.fenrivex.physical.utils.content;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.fenrivex.physical.utils.IntentResource;

public final class ResourceHandlerImpl implements ResourceHandler {
    @Override
    public boolean handle(@NonNull Context context, @NonNull ExternalResource externalResource) {
        if (externalResource instanceof IntentResource) {
            context.startActivity(((IntentResource) externalResource).getIntent());
            return true;
        } else {
            return false;
        }
    }
}
