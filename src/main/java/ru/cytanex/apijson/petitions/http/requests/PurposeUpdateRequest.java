/*
 * Gson request body that carries one payment purpose text, set through the constructor.
 */
package ru.cytanex.apijson.petitions.http.requests;

import com.google.gson.annotations.SerializedName;

public class PurposeUpdateRequest {
    @SerializedName("purpose")
    public String purpose;

    public PurposeUpdateRequest(String purposePayment) {
        purpose=purposePayment;
    }
}
