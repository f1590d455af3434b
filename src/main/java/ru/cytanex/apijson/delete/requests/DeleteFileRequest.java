/*
 * Gson body holding one uid; the no-argument constructor leaves uid null until set.
 */
package ru.cytanex.apijson.delete.requests;

import com.google.gson.annotations.SerializedName;

public class DeleteFileRequest {
    @SerializedName("uid")
    public String uid;

    public DeleteFileRequest() {
    }

    public DeleteFileRequest(String uid) {
        this.uid = uid;
    }
}
