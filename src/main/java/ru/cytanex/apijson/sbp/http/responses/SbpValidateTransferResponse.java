package ru.cytanex.apijson.sbp.http.responses;

import com.google.gson.annotations.SerializedName;

import ru.cytanex.apijson.sbp.dto.FraudStatus;

/*
{"operationId":"94d5d5f6-7e6c-4d29-858e-6c1a28a42ca7",
"sbpOperationStatus":"NEW",
"fraudStatus":"SUCCESS",
"feeAmount":3,"responseCode":"PYT0000","responseCodeDescription":"Card confirmation successful",
"payeePam":"Продажа Token Sberbox: 9686052, Тариф: Пул 2.0 сеть справок СДА для физ лиц"}
400
{"type":"FIELD_ERROR","code":"errorMessage","requestTime":"2022-06-13.14:52:27",
"fieldErrors":[{"field":"payerNumber","code":"field.blank.error","message":"номер счета отправителя  Поле не может быть пустым"}],
"message":"Не удалось выполнить операцию."}
[mePullDefaultConfirmDelay, mePullDefaultTtl, mePullGetDataDelay, mePullGetDataTtl, mePullSendDataDelay, mePullSendDataTtl]
[enbarsphserice, mbserv, serpay, serpush]
 */

public class SbpValidateTransferResponse {

	/**
	 * On the 400 error body none of these keys appear, so every field stays null. Gson gives null
	 * for an enum name it does not know.
	 */
	@SerializedName("fraudStatus")
	public FraudStatus fraudStatus;

	@SerializedName("responseCode")
	public String responseCode;

	/**
	 * Boxed; the sample gives 3. Null when the key is absent.
	 */
	@SerializedName("feeAmount")
	public Double feeAmount;

	@SerializedName("payeePam")
	public String payeePam;

	@SerializedName("sbpOperationStatus")
	public String sbpOperationStatus;

	@SerializedName("operationId")
	public String operationId;

	@SerializedName("responseCodeDescription")
	public String responseCodeDescription;  // "Card confirmation successful",


}
