/*
 * Holds itemCode, guid and optionally smsOtp for a JSON request; the two constructors differ only
 * in whether smsOtp is set.
 */
package ru.cytanex.apijson.otpactions.http.requests;

import com.google.gson.annotations.SerializedName;

public class RegPhonesRequest {
    //для получения смс и емайл кода
    public RegPhonesRequest(String itemCode, String guid) {
        this.itemCode = itemCode;
        this.guid = guid;
    }

    //для подтверждения смс и емайл кода
    public RegPhonesRequest(String itemCode, String guid, String smsOtp) {
        this.itemCode = itemCode;
        this.guid = guid;
        this.smsOtp = smsOtp;
    }

    @SerializedName("itemCode")
    public String itemCode;

    @SerializedName("guid")
    public String guid;

    /**
     * Left null by the two-argument constructor; Gson's default settings then omit it from the
     * JSON.
     */
    @SerializedName("smsOtp")
    public String smsOtp;
}
