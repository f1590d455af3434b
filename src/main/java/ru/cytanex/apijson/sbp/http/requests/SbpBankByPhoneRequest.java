/*
 * JSON request body carrying one phone number, written under the key phoneNumber rather than
 * phone.
 */
package ru.cytanex.apijson.sbp.http.requests;

import com.google.gson.annotations.SerializedName;

public class SbpBankByPhoneRequest {
    @SerializedName(value = "phoneNumber")
    String phoneNumber;

    public SbpBankByPhoneRequest(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
