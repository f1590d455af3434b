/*
 * Describes one field of a custom petition form as received in JSON; the control type can arrive
 * under either of two keys, and getControlType merges them.
 */
package ru.cytanex.apijson.petitions.http.dto;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

public class CustomDocumentField {

    @SerializedName("paramName")
    public String paramName;
    @SerializedName("label")
    public String label;
    /**
     * These initializers run because Gson uses the implicit no-argument constructor, so missing
     * isShow, required or readOnly keys stay false.
     */
    @SerializedName("isShow")
    public boolean isShow = false;
    @SerializedName("required")
    public boolean required = false;
    @SerializedName("controlType")
    public ControlType controlType;
    @SerializedName("typeControl")
    public ControlType typeControl;
    @SerializedName("paramValue")
    public String paramValue;
    /**
     * A raw map, so Gson fills it with generic values such as nested maps, strings and doubles
     * rather than typed objects.
     */
    @SerializedName("from")
    public LinkedHashMap from;
    @SerializedName("value")
    public String value;
    @SerializedName("blockId")
    public String blockId;
    @SerializedName("nextBlockId")
    public String nextBlockId;
    @SerializedName("readOnly")
    public boolean readOnly = false;
    @SerializedName("hint")
    public String hint;
    @SerializedName("type")
    public String type;
    @SerializedName("name")
    public String name;
    @SerializedName("order")
    public Integer order;

    /**
     * Prefers typeControl and falls back to controlType: typeControl DATE with controlType EDIT
     * gives DATE, only controlType EDIT gives EDIT, neither gives null.
     */
    public ControlType getControlType() {
        return typeControl == null ? controlType : typeControl;
    }

    /**
     * A JSON value outside these eight names deserializes to null under Gson's enum handling.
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
