/*
 * Describes one form field as Gson reads it: its block, its name and type, how it is shown,
 * whether it is required or read-only, and its current value.
 */
package ru.cytanex.apijson.payment.http.responses;

import com.google.gson.annotations.SerializedName;

public class DownloadFieldsResponse {

    @SerializedName("blockId")
    public String blockId;

    @SerializedName("name")
    public String name;

    @SerializedName("type")
    public String type;

    @SerializedName("label")
    public String label;

    @SerializedName("controlType")
    public String controlType;

    /**
     * These are primitive booleans, so a missing required or readOnly key reads as false, not
     * null.
     */
    @SerializedName("required")
    public boolean required;

    @SerializedName("readOnly")
    public boolean readOnly;

    @SerializedName("value")
    public String value;

    @SerializedName("externalId")
    public String externalId;

    /**
     * The JSON key is lowercase maxlength while the field is maxLength, and an absent key leaves
     * it null.
     */
    @SerializedName("maxlength")
    public Integer maxLength;

    @SerializedName("isShow")
    public Boolean isShow;

    @SerializedName("currency")
    public String currency;

}
