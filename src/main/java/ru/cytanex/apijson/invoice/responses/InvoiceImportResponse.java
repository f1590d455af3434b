/*
 * Gson reply holding one invoice id, and also Java Serializable.
 */
package ru.cytanex.apijson.invoice.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InvoiceImportResponse implements Serializable {
    @SerializedName("invoiceId")
    public String invoiceId;
}
