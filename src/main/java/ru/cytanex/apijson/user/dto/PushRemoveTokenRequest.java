/*
 * Request body naming the device token to remove; the Java field is fcmToken but Gson writes it
 * under "deviceToken".
 */
package ru.cytanex.apijson.user.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushRemoveTokenRequest implements Serializable {
    /**
     * FCM-токен устройства
     */
    @SerializedName("deviceToken")
    public String fcmToken;

    public PushRemoveTokenRequest(String fcmToken) {
        this.fcmToken = fcmToken;
    }
}
