/*
 * Gson body saving document settings, with registration numbers as a list and the rest as single
 * strings, under the same six keys that GisgmpGetSettingsResponse reads.
 */
package ru.cytanex.apijson.gisgmp.http.requests;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GisgmpSettingsSaveRequest {
    @SerializedName("registrationNumbers")
    public ArrayList<String> registrationNumbers;

    @SerializedName("identityDocType")
    public String identityDocType;

    @SerializedName("driverLicense")
    public String driverLicense;

    @SerializedName("identityDoc")
    public String identityDoc;

    @SerializedName("snils")
    public String snils;

    @SerializedName("inn")
    public String inn;

    /**
     * The list is stored by reference, so later changes to the caller's list show up when the
     * object is serialized.
     */
    public GisgmpSettingsSaveRequest(ArrayList<String> registrationNumbers, String identityDocType,
                                     String driverLicense, String identityDoc, String snils, String inn) {
        this.registrationNumbers = registrationNumbers;
        this.identityDocType = identityDocType;
        this.driverLicense = driverLicense;
        this.identityDoc = identityDoc;
        this.snils = snils;
        this.inn = inn;
    }
}
