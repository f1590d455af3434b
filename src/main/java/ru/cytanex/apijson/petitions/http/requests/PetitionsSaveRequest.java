/*
 * Gson request body for saving a petition: the ids that locate it, an autoSave flag, the attached
 * files and the form fields.
 */
package ru.cytanex.apijson.petitions.http.requests;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

import ru.cytanex.apijson.petitions.http.dto.AttachmentInfo;

public class PetitionsSaveRequest {
    @SerializedName("autoSave")
    public Boolean autoSave;
    @SerializedName("petitionId")
    public String petitionId;
    @SerializedName("itemCode")
    public String itemCode;
    @SerializedName("linkedId")
    public String linkedId;

    @SerializedName("attachments")
    public List<AttachmentInfo> attachments;
    /**
     * fields maps field keys to values of any type, and Gson writes each value by its runtime
     * type.
     */
    @SerializedName("fields")
    public HashMap<String, Object> fields;

}
