/*
 * Serializable entry that pairs a numeric long id with an operationType string, and
 * BulkInfoRequest sends a list of these.
 */
package ru.cytanex.apijson.sign.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BulkInfoItem implements Serializable {

    @SerializedName("id")
    public long id;

    @SerializedName("operationType")
    public String operationType;

    public BulkInfoItem(long id, String operationType) {
        this.id = id;
        this.operationType = operationType;
    }
}
