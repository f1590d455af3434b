package ru.cytanex.apijson.sbp.http.responses;

import com.google.gson.annotations.SerializedName;

public class SbpConfirmDefaultBankResponse {
	/**
	 * Known values of status. Compare with equals on the constant, since status may be null or
	 * some other string.
	 */
	public final static String SUCCESS = "SUCCESS";
	public final static String INVALID_OTP = "INVALID_OTP";  //SMS введено неверно
	public final static String INVALID_OTP_FINAL = "INVALID_OTP_FINAL";  //Ваша сессия завершена, для продолжения начните процедуру заново.
	public final static String TIMED_OUT = "TIMED_OUT";  //Действие кода защиты по смс закончено

	@SerializedName("status")
	public String status; //"SUCCESS",

	@SerializedName("operationId")
	public String operationId; //"00009080519364192031",

	@SerializedName("responseCode")
	public String responseCode; //"NPCI0000",

	@SerializedName("success")
	public Boolean success; //true,

	/**
	 * Boxed: null when the key is absent, not false.
	 */
	@SerializedName("isFinal")
	public Boolean isFinal; //false
}
