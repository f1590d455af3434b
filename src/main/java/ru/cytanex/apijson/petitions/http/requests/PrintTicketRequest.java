/*
 * Gson request body that names a petition and a ticket id to print.
 */
package ru.cytanex.apijson.petitions.http.requests;

import com.google.gson.annotations.SerializedName;

public class PrintTicketRequest {
    @SerializedName("petitionId")
    public String petitionId;
    @SerializedName("id")
    public String id;
}
