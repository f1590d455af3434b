/*
 * Gson request body that pairs a session token with a one-time code. The constructor stores both
 * strings exactly as given, with no checks, so null or empty values pass through.
 */
package ru.cytanex.apijson.registration.requests;

import com.google.gson.annotations.SerializedName;

public class RegisterConfirmSmsRequest {
    /**
     * Идентификатор сессии
     */
    @SerializedName(value = "token")
    public String token;
    /**
     * OTP-код (одноразовый пароль)
     */
    @SerializedName(value = "otp")
    public String otp;

    public RegisterConfirmSmsRequest(String token, String otp) {
        this.token = token;
        this.otp = otp;
    }
}
