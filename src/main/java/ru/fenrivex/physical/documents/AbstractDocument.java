/*
 * Base IDocument that delegates its icons, titles and action title to the IDocumentSpec it was
 * created with, and keeps the creating extras twice: as a Bundle and as a string map. The Bundle
 * field is transient, so after Java serialization only the map survives, and getDefaultValues
 * rebuilds a Bundle from it on first use.
 */
package ru.fenrivex.physical.documents;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractDocument implements IDocument {

    private final IDocumentSpec spec;
    private transient Bundle defaultValues;
    /**
     * Serializable copy of the extras; each value is read with getString, so a non-string entry is
     * kept as null.
     */
    private final Map<String, String> defaultValuesMap;

    protected AbstractDocument(IDocumentSpec spec, Bundle extras) {
        this.spec = spec;
        this.defaultValues = extras;
        if (extras != null) {
            defaultValuesMap = new HashMap<>();
            for (String key : extras.keySet()) {
                defaultValuesMap.put(key, extras.getString(key));
            }
        } else {
            defaultValuesMap = null;
        }
    }

    @NonNull
    @Override
    public IDocumentSpec getDocumentSpec() {
        return spec;
    }

    @Override
    public int getTemplateIcon() {
        return spec.getDefaultTemplateIcon();
    }

    @Override
    public int getHistoryIcon() {
        return spec.getDefaultHistoryIcon();
    }

    @Override
    public int getCustomerTemplateIcon() {
        return spec.getDefaultCustomerTemplateIcon();
    }

    @Override
    public int getActionTitle() {
        return spec.getDefaultActionTitle();
    }

    @Override
    public String getTitle(Context context) {
        return spec.getDefaultTitle(context);
    }

    public Bundle getDefaultValues() {
        // Before serialization this returns the original extras object; after deserialization a
        // new Bundle holding only strings is built once and cached. It returns null when the
        // document was created with null extras.
        if (defaultValues == null) {
            if (defaultValuesMap == null) return null;
            defaultValues = new Bundle();
            for (String key : defaultValuesMap.keySet()) {
                defaultValues.putString(key, defaultValuesMap.get(key));
            }
        }
        return defaultValues;
    }
}
