/*
 * Reads permission flags and default account details; the three flags are primitives starting
 * false, so a key missing from the response reads as false, while the string fields stay null when
 * absent.
 */
package ru.cytanex.apijson.sbp.http.responses;

import com.google.gson.annotations.SerializedName;

/*
{"allowed":false,"inpaymentsAllowed":false,"isDefaultCurrentBank":false}
[mePullDefaultConfirmDelay, mePullDefaultTtl, mePullGetDataDelay, mePullGetDataTtl, mePullSendDataDelay, mePullSendDataTtl]
[enbarsphserice, mbserv, serpay, serpush]
*/
public class SbpStatusResponse {
	@SerializedName("allowed")
	public boolean allowed = false; // true,

	@SerializedName("inpaymentsAllowed")
	public boolean inpaymentsAllowed = false; // true,

	@SerializedName("isDefaultCurrentBank")
	public boolean isDefaultCurrentBank = false; // true

	/**
	 * defaultAccountNumber and defaultPullAccountNumber come from separate keys and are filled
	 * independently of each other.
	 */
	@SerializedName("defaultAccountNumber")
	public String defaultAccountNumber;  //        "defaultAccountNumber": "string",

	@SerializedName("identifierType")
	public String identifierType;
	@SerializedName("identifierValue")
	public String identifierValue;

	@SerializedName("bankBic")
	public String bankBic;

	@SerializedName("defaultPullAccountNumber")
	public String defaultPullAccountNumber;

}
