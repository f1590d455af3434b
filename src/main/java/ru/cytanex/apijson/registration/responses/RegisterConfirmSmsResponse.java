/*
 * Reply model whose success flag is a boxed Boolean, so a missing field reads null rather than
 * false.
 */
package ru.cytanex.apijson.registration.responses;

import com.google.gson.annotations.SerializedName;

public class RegisterConfirmSmsResponse {
    /**
     * Признак успешности подтверждения кода
     */
    @SerializedName(value = "success")
    public Boolean success;
}
