/*
 * JSON request body pairing a scenario with a role and an optional phone; the two constructors
 * fill it in layers, the longer one building on the shorter.
 */
package ru.cytanex.apijson.sbp.http.requests;

import com.google.gson.annotations.SerializedName;

import ru.cytanex.apijson.sbp.dto.SbpRole;
import ru.cytanex.apijson.sbp.dto.SbpScenario;

/*
{"scenario":"TRANSFER_TO_FPC","role":"Sender"}
{"scenario":"C2B_INTERNAL","role”:"Sender"}
{"scenario":"C2B_EXTERNAL","role":"Sender"}
{"scenario":"QR_PAYMENTS_SBP","role":"Sender"}
{"scenario":"QR_PAYMENTS_SBOL","role":"Sender"}
{"scenario":"OUTPAYMENT_MONITOR","role":"Sender"}
{"scenario":"INPAYMENTS","role":"Sender"}
 */
public class SbpBankListRequest {
	/**
	 * Receiver is the fallback: a null role passed to either constructor leaves it in place, so
	 * new SbpBankListRequest(scenario, null) yields role Receiver, while passing Sender replaces
	 * it.
	 */
	@SerializedName("role")
	SbpRole role = SbpRole.Receiver;
	@SerializedName("scenario")
	SbpScenario scenario;

	@SerializedName("phone")
	String phone;

	public SbpBankListRequest(SbpScenario scenario, SbpRole role) {
		this.scenario = scenario;
		if (role != null)
			this.role = role;
	}

	public SbpBankListRequest(SbpScenario scenario, SbpRole role, String phone) {
		// Delegates first so scenario and role follow the same rules, then sets phone only when it
		// is non-null.
		this(scenario, role);
		if (phone != null)
			this.phone = phone;
	}
}
