/*
 * Serializable entry pairing a string id with an operationType; one PreSignRequest constructor
 * wraps a single one of these in its bulkList.
 */
package ru.cytanex.apijson.sign.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignDocument implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("operationType")
    public String operationType;

    public SignDocument(String id, String operationType) {
        this.id = id;
        this.operationType = operationType;
    }
}
