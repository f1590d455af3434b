/*
 * Serializable QR subscription model with identifiers, merchant and account details, a state enum,
 * an amount, a currency and a redirect address, mostly kept as strings. payerIdValue and identical
 * carry no @SerializedName, so Gson still reads and writes them under their Java field names.
 */
package ru.cytanex.apijson.sbp.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QrSubscription implements Serializable {
    @SerializedName(value = "id")
    public String id;

    @SerializedName(value = "legalEntityId")
    public String legalEntityId;

    @SerializedName(value = "aggregate")
    public String aggregate;

    @SerializedName(value = "subscriptionToken")
    public String subscriptionToken;

    /**
     * Gson turns an unrecognised state string into null, so a null check is needed before
     * switching on this value.
     */
    @SerializedName(value = "state")
    public QrSubscriptionState state;

    @SerializedName(value = "subscriptionServiceId")
    public String subscriptionServiceId;

    @SerializedName(value = "subscriptionServiceName")
    public String subscriptionServiceName;

    /**
     * The amount is a String, so no floating-point rounding happens during parsing. Callers must
     * convert it themselves when they need a number.
     */
    @SerializedName(value = "maxAmount")
    public String maxAmount;

    @SerializedName(value = "subscriptionPurpose")
    public String subscriptionPurpose;

    @SerializedName(value = "qrcId")
    public String qrcId;

    @SerializedName(value = "accountNumber")
    public String accountNumber;

    @SerializedName(value = "merchantName")
    public String merchantName;

    @SerializedName(value = "legalName")
    public String legalName;

    @SerializedName(value = "bankId")
    public String bankId;

    public String payerIdValue;//передается из подложки подписки на qr согласия
    public Boolean identical; //передается из подложки подписки на qr согласия

    @SerializedName(value = "currency")
    public String currency;

    @SerializedName(value = "redirectUrl")
    public String redirectUrl;
}
