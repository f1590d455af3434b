/*
 * Gson reply with saved document settings, using the same six keys as GisgmpSettingsSaveRequest.
 */
package ru.cytanex.apijson.gisgmp.http.responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GisgmpGetSettingsResponse {
    @SerializedName("driverLicense")
    public String driverLicense;

    @SerializedName("identityDoc")
    public String identityDoc;

    @SerializedName("identityDocType")
    public String identityDocType;

    @SerializedName("inn")
    public String inn;

    /**
     * This is the only list field, and it is null when the key is missing.
     */
    @SerializedName("registrationNumbers")
    public ArrayList<String> registrationNumbers;

    @SerializedName("snils")
    public String snils;
}
