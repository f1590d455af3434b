/*
 * Gson reply model with one "guid" string, left null when the JSON omits that field.
 */
package ru.cytanex.apijson.reg_by_phone.http.responses;

import com.google.gson.annotations.SerializedName;

public class RegByPhoneCheckClientResponse {
    /**
     * Уникальный идентификатор пользователя
     */
    @SerializedName(value = "guid")
    public String guid;
}
