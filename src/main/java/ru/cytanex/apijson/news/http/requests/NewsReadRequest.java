/*
 * JSON body with one id field, set once by the constructor.
 */
package ru.cytanex.apijson.news.http.requests;

import com.google.gson.annotations.SerializedName;

public class NewsReadRequest {
    @SerializedName("id") Long id;

    public NewsReadRequest(Long id) {
        this.id = id;
    }
}
