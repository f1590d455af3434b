/*
 * Gson request body of four public strings, including blockWord, with no constructor. Callers
 * assign the fields they need, and any left unset stay null.
 */
package ru.cytanex.apijson.restorePassword.http.requests;

import com.google.gson.annotations.SerializedName;

public class RestorePasswordRequest {
    /**
     * Номер телефона
     */
    @SerializedName(value = "phone")
    public String phone;
    @SerializedName(value = "blockWord")
    public String blockWord;
    /**
     * ИНН заказчика
     */
    @SerializedName(value = "inn")
    public String inn;
    /**
     * Логин учётной записи
     */
    @SerializedName(value = "login")
    public String login;
}
