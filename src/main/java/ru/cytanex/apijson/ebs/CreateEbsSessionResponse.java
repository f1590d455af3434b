/*
 * Response giving a session state value and a url string.
 */
package ru.cytanex.apijson.ebs;

import com.google.gson.annotations.SerializedName;

public class CreateEbsSessionResponse {
    @SerializedName("state")
    public String state;

    @SerializedName("url")
    public String url;
}
