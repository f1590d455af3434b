package ru.cytanex.apijson.restorePassword.http.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Boxed Integers, so absent times stay null; the unit is whatever the server sends.
 */
public class RestorePasswordResponse {
    /**
     * время до которого СМС-код будет записан в системе и возможно его повторная отправка
     */
    @SerializedName(value = "blockResendTime")
    public Integer blockResendTime;
    /**
     * время жизни СМС-кода
     */
    @SerializedName(value = "lifeTime")
    public Integer lifeTime;
    /**
     * id sms-кода
     */
    @SerializedName(value = "id")
    public String id;
}
