/*
 * Holds the data returned for a QR code, namely payee and merchant details, amount, currency,
 * purpose, ids and a list of payment methods, as public fields filled by JSON deserialization.
 * Every field is a reference type, so any key the response omits stays null.
 */
package ru.cytanex.apijson.sbp.http.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.cytanex.apijson.sbp.dto.PaymentMethodData;

/**
 * Java serialization of this object also writes the paymentMethodData list and its elements, so it
 * succeeds only if those elements are serializable too.
 */
public class SbpGetQrDataResponse implements Serializable {

    @SerializedName(value = "qrcType")
    public String qrcType;

    @SerializedName(value = "memberBic")
    public String memberBic;

    @SerializedName(value = "redirectUrl")
    public String redirectUrl;

    @SerializedName(value = "memberId")
    public String memberId;

    @SerializedName(value = "payeeName")
    public String payeeName;

    @SerializedName(value = "legalName")
    public String legalName;

    @SerializedName(value = "subscriptionServiceId")
    public String subscriptionServiceId;

    @SerializedName(value = "subscriptionServiceName")
    public String subscriptionServiceName;

    @SerializedName(value = "subscriptionPurpose")
    public String subscriptionPurpose;

    @SerializedName(value = "legalEntityId")
    public String legalEntityId;

    @SerializedName(value = "merchantAddress")
    public String merchantAddress;

    @SerializedName(value = "payerIdValue")
    public String payerIdValue;

    @SerializedName(value = "mcc")
    public String mcc;

    /**
     * A Double rather than a double, so a missing amount stays null and is distinguishable from
     * zero.
     */
    @SerializedName(value = "amount")
    public Double amount;

    @SerializedName(value = "paymentPurpose")
    public String paymentPurpose;

    @SerializedName(value = "qrcId")
    public String qrcId;

    @SerializedName(value = "crc")
    public String crc;

    @SerializedName(value = "currency")
    public String currency;

    @SerializedName(value = "responseId")
    public String responseId;

    @SerializedName(value = "paymentMethodData")
    public List<PaymentMethodData> paymentMethodData;
}
