/*
 * Holds the name, label, value and code of one payment type field, plus an optional fieldPrefix.
 * DownloadFieldsRequest and PeriodicPayment use it as a list element.
 */
package ru.cytanex.apijson.periodicpayment.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentTypeField implements Serializable {

    @SerializedName("name")
    public String name;

    @SerializedName("label")
    public String label;

    @SerializedName("value")
    public String value;

    @SerializedName("code")
    public String code;

    /**
     * The constructor does not set this field, so it stays null unless it is assigned or read from
     * JSON.
     */
    @SerializedName("fieldPrefix")
    public String fieldPrefix;

    /**
     * Gson does not call this constructor when reading JSON, so fields missing from the input stay
     * null.
     */
    public PaymentTypeField(String name, String label, String value, String code) {
        this.name = name;
        this.label = label;
        this.value = value;
        this.code = code;
    }

}
