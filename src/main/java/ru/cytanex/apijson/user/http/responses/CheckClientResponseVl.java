/*
 * Response body Gson fills with the registration guid under "guid".
 */
package ru.cytanex.apijson.user.http.responses;

import com.google.gson.annotations.SerializedName;

public class CheckClientResponseVl {
    /**
     * Guid регистрации
     */
    @SerializedName("guid")
    public String guid;
}
