/*
 * Gson request body sending an action string plus a bulkList of BulkInfoItem entries; the
 * constructor keeps the caller's list reference rather than copying it.
 */
package ru.cytanex.apijson.sign.http.requests;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.cytanex.apijson.sign.dto.BulkInfoItem;

public class BulkInfoRequest implements Serializable {

    @SerializedName("action")
    public String action;

    @SerializedName("bulkList")
    public List<BulkInfoItem> bulkList;

    public BulkInfoRequest(String action, List<BulkInfoItem> bulkList) {
        this.action = action;
        this.bulkList = bulkList;
    }
}
