/*
 * Turns the form into a custom petition request: each getPaymentObject call starts a new field
 * list, lets the subclass fill it, and wraps it with the petition code as the document type.
 * Because the field list is an inner class that calls the enclosing model's getFieldValue, values
 * are read from the form at the moment they are added.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import ru.cytanex.api.http.CreateCustomPetitionRequest;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

/**
 * Petition sent with create_custom_petition: the subclass lists the fields to send and names the
 * petition code.
 */
public abstract class AbstractCustomPetitionModel extends AbstractTemplateModel {

    protected AbstractCustomPetitionModel(Context context, List<TemplateBlock> blocks, List<TemplateField> fields, Bundle defaultValues) {
        super(context, blocks, fields, defaultValues);
    }

    /**
     * Declared abstract again so every custom petition must name its code, where the parent
     * returns null.
     */
    @Override
    public abstract String getPetitionCode();

    /**
     * Adds the fields of the petition in the order the server expects them.
     */
    protected abstract void getPetitionFields(CustomPetitionFields fields);

    @Override
    public CreateCustomPetitionRequest getPaymentObject() {
        CustomPetitionFields fields = new CustomPetitionFields();
        // The subclass fills the list in place; it is passed to the builder whatever its size,
        // empty included.
        getPetitionFields(fields);
        return new CreateCustomPetitionRequest.Builder()
                .setDocumentType(getPetitionCode())
                .setFields(fields.fields)
                .build();
    }

    /**
     * Field list of the request; add(name) sends the form's current value of that field.
     */
    public class CustomPetitionFields {

        private final List<CreateCustomPetitionRequest.Field> fields = new ArrayList<>();

        public CustomPetitionFields add(String name) {
            return add(name, getFieldValue(name));
        }

        /**
         * Duplicates are kept: adding the same name twice sends two entries, in the order added.
         */
        public CustomPetitionFields add(String name, String value) {
            fields.add(new CreateCustomPetitionRequest.Field(name, value));
            return this;
        }
    }
}
