/*
 * Declares a Parcelable resource that exposes a name, the type that resource handlers receive.
 */
package ru.fenrivex.physical.utils.content;

import android.os.Parcelable;

public interface ExternalResource extends Parcelable {
    String name();
}
