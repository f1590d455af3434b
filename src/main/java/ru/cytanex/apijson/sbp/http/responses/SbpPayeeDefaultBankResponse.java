/*
 * Reads the response that names a payee's default bank, an operation id plus a nested bank info
 * object, shaped like the sample above.
 */
package ru.cytanex.apijson.sbp.http.responses;

import com.google.gson.annotations.SerializedName;

import ru.cytanex.apijson.sbp.dto.SbpBankInfo;

/*
{"operationId":"8c99d1fc-8413-46d6-9120-1d4875292119",
"sbpBankInfo":{"sbpBankCode":"100001131","sbpBankName":"Узнат",
"sbpConnected":true,"bankUrl":"/31/img/bank-logo/zencat.png",
"cardLink":"","accountNumber":null}}
 */

public class SbpPayeeDefaultBankResponse {
	@SerializedName("operationId")
	public String operationId;

	@SerializedName("sbpBankInfo")
	public SbpBankInfo sbpBankInfo;
}
