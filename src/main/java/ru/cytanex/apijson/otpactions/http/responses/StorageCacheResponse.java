/*
 * Reads a JSON reply whose only kept value is the guid string.
 */
package ru.cytanex.apijson.otpactions.http.responses;

import com.google.gson.annotations.SerializedName;

public class StorageCacheResponse {
    @SerializedName("guid")
    public String guid;
}
