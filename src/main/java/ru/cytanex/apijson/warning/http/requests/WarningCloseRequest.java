/*
 * Request body naming, by its code, the warning to close.
 */
package ru.cytanex.apijson.warning.http.requests;

import com.google.gson.annotations.SerializedName;

public class WarningCloseRequest {
    /**
     * Код предупреждения
     */
    @SerializedName("code")
    public String code;

    public WarningCloseRequest(String code) {
        this.code = code;
    }
}
