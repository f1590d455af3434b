/*
 * JSON request body carrying a single phone value under the key phone; a null argument leaves the
 * field null.
 */
package ru.cytanex.apijson.sbp.http.requests;

import com.google.gson.annotations.SerializedName;

public class PayeeRequisitesRequest {
	@SerializedName("phone")
	String phone;

	public PayeeRequisitesRequest(String phone) {
		if (phone != null)
			this.phone = phone;
	}
}
