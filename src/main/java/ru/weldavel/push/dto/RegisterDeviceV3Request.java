/*
 * Holds the eight string fields of a device registration request for Gson. Compared with the V2
 * request it carries phone_number and ref_key_hash in place of device_name and device_annotation.
 * Each field is sent under its SerializedName key.
 */
package ru.weldavel.push.dto;

import com.google.gson.annotations.SerializedName;

public class RegisterDeviceV3Request {

    @SerializedName("phone_public_key")
    public String phonePublicKey;

    @SerializedName("device_token")
    public String deviceToken;

    @SerializedName("device_type")
    public String deviceType;

    @SerializedName("application_id")
    public String applicationId;

    @SerializedName("phone_number")
    public String phoneNumber;

    @SerializedName("install_id")
    public String installId;

    @SerializedName("registration_token")
    public String registrationToken;

    @SerializedName("ref_key_hash")
    public String refKeyHash;

    /**
     * Assigns arguments by position. Every parameter is a String, so mixing up their order
     * compiles and silently sends values under the wrong keys.
     */
    public RegisterDeviceV3Request(String phonePublicKey, String deviceToken, String deviceType,
                                   String applicationId, String phoneNumber, String installId,
                                   String registrationToken, String refKeyHash) {
        this.phonePublicKey = phonePublicKey;
        this.deviceToken = deviceToken;
        this.deviceType = deviceType;
        this.applicationId = applicationId;
        this.phoneNumber = phoneNumber;
        this.installId = installId;
        this.registrationToken = registrationToken;
        this.refKeyHash = refKeyHash;
    }
}
