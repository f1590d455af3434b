/*
 * Abstract base for petition history entries that Gson fills from JSON, holding the shared header,
 * state, action flags, signatures and attachments; CustomPetitionHistory and PetitionHistory each
 * add fieldValues in their own shape.
 */
package ru.cytanex.apijson.petitions.http.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public abstract class AbstractPetitionHistory implements Serializable {
    @SerializedName("id")
    public Long id;
    @SerializedName("name")
    public String name;
    @SerializedName("categoryCode")
    public String categoryCode;
    @SerializedName("type")
    public String type;
    @SerializedName("availableActions")
    public AvailableActions availableActions;
    /**
     * A primitive, so a missing viewed key leaves it false.
     */
    @SerializedName("viewed")
    public boolean viewed;
    @SerializedName("date")
    public String date;
    @SerializedName("number")
    public String number;
    @SerializedName("state")
    public DocumentState state;
    @SerializedName("stateInfo")
    public String stateInfo;
    @SerializedName("signatures")
    public List<Signature> signatures;
    public List<AttachmentInfo> attachments;
}
