/*
 * Gson body asking for one invoice by its id.
 */
package ru.cytanex.apijson.invoice.requests;

import com.google.gson.annotations.SerializedName;

public class InvoiceInfoRequest {
    @SerializedName("invoiceId")
    public String invoiceId;

    /**
     * Leaves invoiceId null until it is set.
     */
    public InvoiceInfoRequest() {
    }

    public InvoiceInfoRequest(String invoiceId) {
        this.invoiceId = invoiceId;
    }
}
