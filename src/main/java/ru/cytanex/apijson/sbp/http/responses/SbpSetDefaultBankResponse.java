/*
 * Reads the result of setting a default bank, an operation id plus a nested bank info object, as
 * in the sample above.
 */
package ru.cytanex.apijson.sbp.http.responses;

import com.google.gson.annotations.SerializedName;

import ru.cytanex.apijson.sbp.dto.SbpBankInfo;

/*
{"operationId":"e975bbc8-925c-4306-8525-3710c87d2a87",  "sbpBankInfo":{"sbpBankCode":"100744795","sbpBankName":"Инбанк","sbpConnected":true,"bankUrl":"/31/img/bank-logo/100744795.svg","cardLink":"","phone":null,"accountNumber":null}}
 */
public class SbpSetDefaultBankResponse {

    @SerializedName("operationId")
    public String operationId;  //e975bbc8-925c-4306-8525-3710c87d2a87

    @SerializedName("sbpBankInfo")
    public SbpBankInfo sbpBankInfo;
}
