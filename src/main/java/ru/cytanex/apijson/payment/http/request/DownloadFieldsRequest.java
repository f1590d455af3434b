/*
 * Pairs a list of payment type fields with a type code to form a JSON request body. Gson writes
 * each list element with the keys that PaymentTypeField declares.
 */
package ru.cytanex.apijson.payment.http.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.cytanex.apijson.periodicpayment.dto.PaymentTypeField;

public class DownloadFieldsRequest {

    @SerializedName("fields")
    public List<PaymentTypeField> fields;

    @SerializedName("typeCode")
    public String typeCode;

    public DownloadFieldsRequest(List<PaymentTypeField> fields, String typeCode) {
        this.fields = fields;
        this.typeCode = typeCode;
    }
}
