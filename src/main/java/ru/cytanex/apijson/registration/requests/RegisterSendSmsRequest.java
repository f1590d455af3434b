/*
 * Gson request body with one field, the session token, which is set once through the constructor
 * and written as JSON "token".
 */
package ru.cytanex.apijson.registration.requests;

import com.google.gson.annotations.SerializedName;

public class RegisterSendSmsRequest {
    /**
     * Идентификатор сессии. Сгенерирован ранее
     */
    @SerializedName(value = "token")
    public String token;

    public RegisterSendSmsRequest(String token) {
        this.token = token;
    }
}
