/*
 * Gson response with one primitive boolean; when the "canceled" key is missing, the field reads as
 * false.
 */
package ru.cytanex.apijson.authbyqr.responses;

import com.google.gson.annotations.SerializedName;

public class AuthByQrCancelResponse {

    @SerializedName("canceled")
    public boolean canceled;
}
