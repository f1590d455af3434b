/*
 * Gson request body with action, acceptKey and contact strings, which has no constructor, so
 * callers assign the fields directly.
 */
package ru.cytanex.apijson.sign.http.requests;

import com.google.gson.annotations.SerializedName;

public class PreActionRequest {

    @SerializedName("action")
    public String action;

    @SerializedName("acceptKey")
    public String acceptKey;

    @SerializedName("contact")
    public String contact;

}
