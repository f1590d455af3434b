/*
 * Gson body carrying the uid of an invoice to import.
 */
package ru.cytanex.apijson.invoice.requests;

import com.google.gson.annotations.SerializedName;

public class InvoiceImportRequest {
    @SerializedName("uid")
    public String uid;

    /**
     * The empty constructor leaves uid null.
     */
    public InvoiceImportRequest() {
    }

    public InvoiceImportRequest(String uid) {
        this.uid = uid;
    }
}
