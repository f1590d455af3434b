/*
 * Gson model of one request list entry, holding the document queried, its creation date as a
 * string, a state with details and a fines count.
 */
package ru.cytanex.apijson.gisgmp.http.responses;

import com.google.gson.annotations.SerializedName;

public class GisgmpRequest {
    @SerializedName("dateCreated")
    public String dateCreated;

    @SerializedName("description")
    public String description;

    @SerializedName("documentNumber")
    public String documentNumber;

    @SerializedName("documentType")
    public String documentType;

    /**
     * This is an Integer, so it is null rather than zero when the key is absent.
     */
    @SerializedName("finesCount")
    public Integer finesCount;

    @SerializedName("id")
    public Long id;

    @SerializedName("state")
    public String state;

    @SerializedName("stateInfo")
    public String stateInfo;
}
