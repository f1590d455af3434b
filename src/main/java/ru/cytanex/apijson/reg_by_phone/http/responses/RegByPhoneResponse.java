/*
 * Serializable Gson reply with a login string and a success flag. The flag is a primitive boolean,
 * so it reads false, not null, when "success" is missing.
 */
package ru.cytanex.apijson.reg_by_phone.http.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegByPhoneResponse implements Serializable {
    /**
     * Признак успешности операции
     */
    @SerializedName(value = "success")
    public boolean success;
    /**
     * Логин пользователя
     */
    @SerializedName(value = "login")
    public String login;
}
