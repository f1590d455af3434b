/*
 * Reads two flags, success and end, each starting false so a response lacking a key reads as
 * false.
 */
package ru.cytanex.apijson.sbp.http.responses;

import com.google.gson.annotations.SerializedName;

public class SbpPullStatusResponse {

    @SerializedName("success")
    public Boolean success = false; // с 500 enum1655119547360 false

    @SerializedName("end")
    public Boolean end = false; // с 500  false
}
