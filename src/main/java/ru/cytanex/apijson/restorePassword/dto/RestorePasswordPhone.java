/*
 * Serializable pair of a numeric id and a phone string. CheckRestoreResponse also builds these
 * itself, using array positions as ids, when it receives bare phone strings.
 */
package ru.cytanex.apijson.restorePassword.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RestorePasswordPhone implements Serializable {
    /**
     * ID телефона
     */
    @SerializedName(value = "id")
    public long id;
    /**
     * номер телефона
     */
    @SerializedName(value = "phone")
    public String phone;
}
