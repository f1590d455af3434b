/*
 * Holds the eight string fields of a device registration request for Gson. Each public field is
 * written under the snake_case key given by its SerializedName. Renaming a Java field therefore
 * leaves the JSON unchanged, while editing an annotation changes the wire format.
 */
package ru.weldavel.push.dto;

import com.google.gson.annotations.SerializedName;

public class RegisterDeviceV2Request {

    @SerializedName("phone_public_key")
    public String phonePublicKey;

    @SerializedName("device_token")
    public String deviceToken;

    @SerializedName("device_type")
    public String deviceType;

    @SerializedName("application_id")
    public String applicationId;

    @SerializedName("device_name")
    public String deviceName;

    @SerializedName("device_annotation")
    public String deviceAnnotation;

    @SerializedName("install_id")
    public String installId;

    @SerializedName("registration_token")
    public String registrationToken;

    /**
     * Assigns arguments by position. All eight are Strings, so swapping two arguments at a call
     * site still compiles and sends the values under the wrong keys.
     */
    public RegisterDeviceV2Request(String phonePublicKey, String deviceToken, String deviceType,
                                   String applicationId, String deviceName, String deviceAnnotation, String installId,
                                   String registrationToken) {
        this.phonePublicKey = phonePublicKey;
        this.deviceToken = deviceToken;
        this.deviceType = deviceType;
        this.applicationId = applicationId;
        this.deviceName = deviceName;
        this.deviceAnnotation = deviceAnnotation;
        this.installId = installId;
        this.registrationToken = registrationToken;
    }
}
