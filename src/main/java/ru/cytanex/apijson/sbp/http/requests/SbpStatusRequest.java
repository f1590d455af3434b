/*
 * JSON request body with one flag; the constructor takes a primitive, so the boxed field is never
 * null after construction.
 */
package ru.cytanex.apijson.sbp.http.requests;

import com.google.gson.annotations.SerializedName;

public class SbpStatusRequest {
    @SerializedName("checkCurrentDefaultBank")
    Boolean checkCurrentDefaultBank;

    public SbpStatusRequest(boolean checkDefaultBank) {
        this.checkCurrentDefaultBank = checkDefaultBank;
    }
}
