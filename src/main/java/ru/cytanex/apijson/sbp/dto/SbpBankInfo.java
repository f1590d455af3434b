/*
 * Serializable bank entry made of a string id, a name and a usage flag.
 */
package ru.cytanex.apijson.sbp.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SbpBankInfo implements Serializable {
    @SerializedName(value = "bankId")
    public String bankId;
    @SerializedName(value = "bankName")
    public String bankName;
    @SerializedName(value = "isUsed")
    public Boolean isUsed;

    /**
     * The primitive boolean argument is autoboxed into the Boolean field, so objects built here
     * never hold null for isUsed. Only instances Gson creates without this constructor can.
     */
    public SbpBankInfo(String bankId, String bankName, boolean isUsed) {
        this.bankId = bankId;
        this.bankName = bankName;
        this.isUsed = isUsed;
    }
}
