/*
 * JSON request body with one string, operationSubType; the comment below shows the value SET used
 * to make a bank the default recipient.
 */
package ru.cytanex.apijson.sbp.http.requests;

import com.google.gson.annotations.SerializedName;

public class SbpSetDefaultBankRequest {

    /*
    Установить банком получателем по умолчанию


    {"operationSubType":"SET"}
    */
    @SerializedName("operationSubType")
    public String operationSubType;

    public SbpSetDefaultBankRequest(String operationSubType) {
        this.operationSubType = operationSubType;
    }
}
