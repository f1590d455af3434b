/*
 * Gson-mapped response with document counts, a BigDecimal fee amount and currency, a contextId
 * shared by the documents, an OTP number and phone, and a provider type.
 */
package ru.cytanex.apijson.sign.http.response;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class PreSignResponse {

    @SerializedName("countDocs")
    public Integer countDocs;

    @SerializedName("countSerialize")
    public Integer countSerialize;

    /**
     * BigDecimal keeps the decimal fee exact, unlike a double.
     */
    @SerializedName("feeAmount")
    public BigDecimal feeAmount;

    @SerializedName("feeCurrency")
    public String feeCurrency;

    //Единый код документов
    @SerializedName("contextId")
    public String contextId;

    @SerializedName("otpNumber")
    public Integer otpNumber;

    @SerializedName("otpPhone")
    public String otpPhone;

    @SerializedName("providerType")
    public String providerType;

}
