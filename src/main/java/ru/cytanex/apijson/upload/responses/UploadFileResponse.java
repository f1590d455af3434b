/*
 * Response body Gson fills with an uploaded file's name and its uid; Serializable lets the
 * instance be written as a Java serialized object.
 */
package ru.cytanex.apijson.upload.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadFileResponse implements Serializable {
    /**
     * Имя файла
     */
    @SerializedName("fileName")
    public String fileName;

    /**
     * Идентификатор загруженного файла
     */
    @SerializedName("uid")
    public String uid;
}
