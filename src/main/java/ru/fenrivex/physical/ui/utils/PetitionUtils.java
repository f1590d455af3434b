/*
 * Turns a map of petition form fields into data for building the form. One call collects each
 * field's prefilled text into a Bundle under the field's key. The other collects the choice lists
 * of combo fields. Both only read the given map and return new containers, so they can be called
 * in either order.
 */
package ru.fenrivex.physical.ui.utils;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.apijson.petitions.http.dto.CustomDocumentField;

import spike.i.I;

public interface PetitionUtils {
    default Bundle extractPetitionDefaultValues(final Map<String, CustomDocumentField> petitionFields) {
        Bundle values = new Bundle();
        for (String key : petitionFields.keySet()) {
            final CustomDocumentField field = petitionFields.get(key);
            // A field that is null, or whose value is null or empty, gets no Bundle entry, so a
            // missing key means there is no default.
            if (field != null && !TextUtils.isEmpty(field.value)) {
                values.putString(key, field.value);
            }
        }

        return values;
    }

    static Map<String, List<TemplateControl.Item>> extractPetitionComboValues(final Map<String, CustomDocumentField> petitionFields) {
        // LinkedHashMap keeps the input map's iteration order. Only COMBO_NO_KEY fields with a
        // non-null from map get an entry, so other fields are absent rather than mapped to an
        // empty list.
        Map<String, List<TemplateControl.Item>> values = new LinkedHashMap<>();
        for (String key : petitionFields.keySet()) {
            final CustomDocumentField field = petitionFields.get(key);
            if (field != null) {
                if (field.from != null) {
                    if (CustomDocumentField.ControlType.COMBO_NO_KEY == field.controlType) {
                        // Each entry of the "from" map becomes one combo item, key and value kept,
                        // in the map's iteration order.
                        // "from" is a raw map (Gson): its keys and values are the combo's texts.
                        final Map<?, ?> from = field.from;
                        final List<TemplateControl.Item> items = I.of(from.entrySet()).map(
                                item -> new TemplateControl.Item(String.valueOf(item.getKey()), String.valueOf(item.getValue()))
                        ).collect(new ArrayList<>());

                        values.put(key, items);
                    }
                }
            }
        }

        return values;
    }
}
