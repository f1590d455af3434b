/*
 * Gson request body with one package-private position string, which is set only through the
 * constructor.
 */
package ru.cytanex.apijson.banner.requests;

import com.google.gson.annotations.SerializedName;

public class BannersRequest {
    @SerializedName("position")
    String position;

    public BannersRequest(String position) {
        this.position = position;
    }
}
