/*
 * JSON request body for two steps: the phone alone, or the phone together with a chosen bank guid
 * and a settings map.
 */
package ru.cytanex.apijson.sbp.http.requests;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class SbpPayeeDefaultBankRequest {
    /*
    ввод номера телефона
     */
    @SerializedName("phone")
    String phone;

    /*
    выбор банка
    {"guid":"19444000001","sbpSettings":{"defaultBankRequest":true,
    "allowPassiveRecipientRegistration":true}}
    */
    @SerializedName("guid")
    String guid;

    /**
     * Serialized as a nested JSON object, so the keys and values go out as they were put into the
     * map, like the sample above.
     */
    @SerializedName("sbpSettings")
    HashMap<String, Object> sbpSettings;

    /**
     * Leaves guid and sbpSettings null; only the three-argument constructor fills them.
     */
    public SbpPayeeDefaultBankRequest(String phone) {
        this.phone = phone;
    }

    public SbpPayeeDefaultBankRequest(String phone, String guid, HashMap<String, Object> sbpSettings) {
        this.guid = guid;
        this.phone = phone;
        this.sbpSettings = sbpSettings;
    }


}
