/*
 * Single-field Gson model for the "token" string, which stays null if the reply omits it.
 */
package ru.cytanex.apijson.registration.responses;

import com.google.gson.annotations.SerializedName;

public class RegisterCreateContextResponse {
    /**
     * Токен контекста
     */
    @SerializedName(value = "token")
    public String token;
}
