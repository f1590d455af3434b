/*
 * JSON request body describing a transfer, with currency, purpose, amount, payer account, payee
 * bank id and operation id, all set through public fields since there is no declared constructor.
 */
package ru.cytanex.apijson.sbp.http.requests;

import com.google.gson.annotations.SerializedName;

public class SbpValidateTransferRequest {

	/*
{"currency":"RUR","purpose":"собственные средства, Без налога (НДС)","amount":1,
"payerAccountNumber":"...","sbpPayeeBankId":"100000001131",
"sbpOperationId":"f7da0911-3943-43b4-9b10-4612ab5c9f3c"}
	 */
	@SerializedName("currency")
	public String currency;  //RUR
	@SerializedName("purpose")
	public String purpose;  // purpose
	@SerializedName("amount")
	public Double amount;  // amount

	/**
	 * Serialized under the key payerAccountNumber; the Java name number never appears in the JSON.
	 */
	@SerializedName("payerAccountNumber")
	public String number;  // payerAccountNumber

	@SerializedName("sbpPayeeBankId")
	public String sbpPayeeBankId;  //getPayeeDefaultBank->sbpBankCode  100001131

	@SerializedName("sbpOperationId")
	public String sbpOperationId;   //0vi07qtqpYE0nhVLaE3fNsN9k3IpG190ZW1pibinyOfWbq7
}
