package ru.cytanex.apijson.petitions.http.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * File attached to a petition. A saved petition refers to an uploaded file by the uid that
 * json/files/upload returned; history entries also carry the file name for display and download.
 */
public class AttachmentInfo implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;

    public AttachmentInfo(String uid) {
        this.id = uid;
    }
}
