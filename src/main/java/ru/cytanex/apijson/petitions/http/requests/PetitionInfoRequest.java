/*
 * Gson request body that picks the petition to fetch by id, item code, system type, linked id and
 * template type.
 */
package ru.cytanex.apijson.petitions.http.requests;

import com.google.gson.annotations.SerializedName;

public class PetitionInfoRequest {
    @SerializedName("petitionId")
    public String petitionId;
    @SerializedName("itemCode")
    public String itemCode;
    @SerializedName("systemType")
    public String systemType;
    @SerializedName("linkedId")
    public String linkedId;
    @SerializedName("templateType")
    public String templateType;

}
