/*
 * Gson request body naming a page, where language defaults to ru and systemType to front unless
 * the fields are reassigned after construction.
 */
package ru.cytanex.apijson.server.http.requests;

import com.google.gson.annotations.SerializedName;

public class LocalizationRequest {
    @SerializedName("page")
    public String page;

    @SerializedName("language")
    public String language = "ru";

    @SerializedName("systemType")
    public String systemType = "front";

    public LocalizationRequest(String page) {
        this.page = page;
    }
}
