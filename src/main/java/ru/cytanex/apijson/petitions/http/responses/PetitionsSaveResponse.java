/*
 * Response carrying the id of a saved petition under "petitionId".
 */
package ru.cytanex.apijson.petitions.http.responses;

import com.google.gson.annotations.SerializedName;

public class PetitionsSaveResponse {

    @SerializedName("petitionId")
    public String petitionId;

}
