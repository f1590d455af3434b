/*
 * A custom statement form field built in code, with Gson annotations giving its JSON keys; unlike
 * CustomDocumentField it has a single controlType key and its own ControlType enum.
 */
package ru.cytanex.apijson.petitions.http.dto;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

public class CustomStatementDocumentField {
    @SerializedName("name")
    public String name;
    @SerializedName("order")
    public Integer order;
    @SerializedName("label")
    public String label;
    @SerializedName("isShow")
    public boolean isShow;
    @SerializedName("required")
    public boolean required;
    @SerializedName("controlType")
    public ControlType controlType;
    /**
     * Raw map holding whatever values the caller passes to the full constructor.
     */
    @SerializedName("from")
    public LinkedHashMap from;
    @SerializedName("value")
    public String value;
    @SerializedName("blockId")
    public String blockId;
    @SerializedName("readOnly")
    public boolean readOnly;
    @SerializedName("hint")
    public String hint;

    /**
     * Short form for a named field with a control type and value: the flags are set false and
     * order, label, from, blockId and hint stay null.
     */
    public CustomStatementDocumentField(
            String name,
            ControlType controlType,
            String value
    ) {
        this.isShow = false;
        this.required = false;
        this.readOnly = false;
        this.name = name;
        this.controlType = controlType;
        this.value = value;
    }

    /**
     * Sets every field from the arguments with no checks, so a null argument is stored as given.
     */
    public CustomStatementDocumentField(
            String name,
            Integer order,
            String label,
            boolean isShow,
            boolean required,
            ControlType controlType,
            LinkedHashMap from,
            String value,
            String blockId,
            boolean readOnly,
            String hint
    ) {
        this.name = name;
        this.order = order;
        this.label = label;
        this.isShow = isShow;
        this.required = required;
        this.controlType = controlType;
        this.from = from;
        this.value = value;
        this.blockId = blockId;
        this.readOnly = readOnly;
        this.hint = hint;
    }

    /**
     * Returns controlType as stored; this type has no second key to fall back on.
     */
    public ControlType getControlType() {
        return controlType;
    }

    /**
     * Same wire names as CustomDocumentField.ControlType but a separate type, so moving a value
     * between the two needs conversion by name, for example valueOf(other.name()).
     */
    public enum ControlType {
        @SerializedName("combo_no_key")
        COMBO_NO_KEY,
        @SerializedName("edit")
        EDIT,
        @SerializedName("hidden")
        HIDDEN,
        @SerializedName("date")
        DATE,
        @SerializedName("text")
        TEXT,
        @SerializedName("checkbox")
        CHECKBOX,
        @SerializedName("acc_combo")
        ACC_COMBO,
        @SerializedName("button")
        BUTTON
    }

}
