/*
 * Reads either a successful operation body or an error body, as the samples above show, and
 * isEmpty tells them apart by whether refOperationId came back. On an error body only message is
 * filled, so the other fields stay null.
 */
package ru.cytanex.apijson.sbp.http.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/*
404
{"type":"APPLICATION_ERROR","code":"NO_PENDING_OPERATIONS","requestTime":"2021-11-07.12:21:33","fieldErrors":[],"message":"Перевод по АПИ не обнаружен."}
{"status":"REJECTED"}
200
{"comment":"Описание операции	","amount":0.01,"fee":"0",
"date":"2022-04-07T15:16:49.439Z","refOperationId":"b4c2bb2e-f021-480a-ae59-425b7d8fc67f","currency":"RUR",
"additionalFields":{"PAYMENT_DESTINATIONS":{"ADDITIONAL":{"sbpOperationId":"b4c2bb2e-f021-480a-ae59-425b7d8fc67f"}}},"counterpartyName":"КТ7010_АПВ4_Context","counterpartyBankSbpId":"100001001"}

*/
public class SbpPullDataResponse implements Serializable {

    /**
     * True when refOperationId is null or empty; for the 404 samples the key is absent, giving
     * true, while the 200 sample carries an id and gives false.
     */
    public boolean isEmpty() {
        return !(refOperationId!=null && !refOperationId.isEmpty());
    }

    @SerializedName(value = "refOperationId")
    public String refOperationId;

    @SerializedName(value = "amount")
    public Double amount;

    @SerializedName(value = "counterpartyName")
    public String counterpartyName;

    @SerializedName(value = "counterpartyBankSbpId")
    public String counterpartyBankSbpId;

    @SerializedName(value = "currency")
    public String currency;

    @SerializedName(value = "message")
    public String message;

    @SerializedName(value = "fee")
    public String fee;
    
}
