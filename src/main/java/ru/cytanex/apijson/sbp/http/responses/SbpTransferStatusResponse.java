/*
 * Reads a transfer's status string, flags saying whether that status is final or rejected, and a
 * text description.
 */
package ru.cytanex.apijson.sbp.http.responses;

import com.google.gson.annotations.SerializedName;

/*

/apptransfers/sbp/bank/operation/
{"status":"CREATED"}
{"status":"PENDING"}
{"status":"REJECTED"}
{"status":"ERROR"}
{"status":"NEW"}
 */

public class SbpTransferStatusResponse {
	/**
	 * The Java field is named status but is filled from the JSON key operationStatus.
	 */
	@SerializedName("operationStatus")
	public String status;   //"operationStatus":"NEW",

	/**
	 * Starts false, so a response without this key reads as not final; isRejectedStatus below
	 * works the same way.
	 */
	@SerializedName("isFinalStatus")
	public Boolean isFinalStatus = false;

	@SerializedName("isRejectedStatus")
	public Boolean isRejectedStatus = false;

	@SerializedName("responseCodeDescription")
	public String responseCodeDescription;
}
