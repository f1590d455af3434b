/*
 * Gson request body that names a petition and a document id for a PDF download.
 */
package ru.cytanex.apijson.petitions.http.requests;

import com.google.gson.annotations.SerializedName;

public class DownloadPetitionPdfRequest {
    @SerializedName("id")
    public String id;
    @SerializedName("petitionId")
    public String petitionId;
}
