/*
 * Request body with a single string id, written to JSON as "id".
 */
package ru.cytanex.apijson.restorePassword.http.requests;

import com.google.gson.annotations.SerializedName;

public class ResendRestorePasswordRequest {
    /**
     * id sms-кода
     */
    @SerializedName(value = "id")
    public String id;
}
