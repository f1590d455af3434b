/*
 * Wraps an Intent so it can travel as a parcelable ExternalResource: writeToParcel stores only the
 * Intent, and CREATOR rebuilds the object through the private Parcel constructor, which reads that
 * Intent back.
 */
package ru.fenrivex.physical.utils;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import ru.fenrivex.physical.utils.content.ExternalResource;

public class IntentResource implements ExternalResource {

    public static final Parcelable.Creator<IntentResource> CREATOR = new Parcelable.Creator<IntentResource>() {
        @Override
        public IntentResource createFromParcel(Parcel in) {
            return new IntentResource(in);
        }

        @Override
        public IntentResource[] newArray(int size) {
            return new IntentResource[size];
        }
    };

    private Intent intent;

    @Override
    public String name() {
        // toString is not overridden here, so the name is Object's default class-name-and-hash
        // string.
        return this.toString();
    }

    public IntentResource(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return this.intent;
    }

    private IntentResource(Parcel in) {
        // Reading a Parcelable needs a class loader; this class's loader is passed for the Intent.
        intent = in.readParcelable(this.getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, final int flags) {
        dest.writeParcelable(intent, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
