/*
 * Gson request body that names the petition and item code whose signature is to be removed.
 */
package ru.cytanex.apijson.petitions.http.requests;

import com.google.gson.annotations.SerializedName;

public class PetitionsRemoveSignatureRequest {
    @SerializedName("petitionId")
    public String petitionId;
    @SerializedName("itemCode")
    public String itemCode;
}
