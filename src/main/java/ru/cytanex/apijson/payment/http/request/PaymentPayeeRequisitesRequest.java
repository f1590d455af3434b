/*
 * Request body with cardPan and phoneNumber, which callers set directly because the class declares
 * no constructor.
 */
package ru.cytanex.apijson.payment.http.request;

import com.google.gson.annotations.SerializedName;

public class PaymentPayeeRequisitesRequest {

    @SerializedName("cardPan")
    public String cardPan;

    @SerializedName("phoneNumber")
    public String phoneNumber;

}
