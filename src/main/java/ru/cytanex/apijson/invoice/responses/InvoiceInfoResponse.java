/*
 * Gson reply describing one invoice with file name, invoice text, two payment ids, status and
 * state info, all as strings, and also Java Serializable.
 */
package ru.cytanex.apijson.invoice.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InvoiceInfoResponse implements Serializable {
    @SerializedName("fileName")
    public String fileName;

    @SerializedName("incorrectPaymentId")
    public String incorrectPaymentId;

    @SerializedName("invoice")
    public String invoice;

    @SerializedName("paymentId")
    public String paymentId;

    @SerializedName("stateInfo")
    public String stateInfo;

    @SerializedName("status")
    public String status;
}
