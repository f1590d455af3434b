/*
 * Gson reply holding one success flag.
 */
package ru.cytanex.apijson.http;

import com.google.gson.annotations.SerializedName;

public class JsonSuccessResponse {
    @SerializedName("success")
    Boolean success;

    /**
     * A missing key leaves null, which counts as failure without unboxing.
     */
    public boolean isSuccessful() {
        return success != null && success;
    }
}
