/*
 * Push setting for one otp parameter whose flags are nullable Boolean wrappers, so a key missing
 * from the JSON leaves null rather than false.
 */
package ru.cytanex.apijson.user.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Настройка push-отправки otp
 */
public class OtpPushSetting implements Serializable {
    /**
     * Включен ли пуш для параметра
     */
    @SerializedName("enabled")
    public Boolean enabled;

    /**
     * Разрешено ли пользователю менять это значение
     */
    @SerializedName("editable")
    public Boolean editable;

    /**
     * The primitive argument is boxed into enabled; editable stays null until Gson or a caller
     * sets it.
     */
    public OtpPushSetting(boolean enabled) {
        this.enabled = enabled;
    }
}
