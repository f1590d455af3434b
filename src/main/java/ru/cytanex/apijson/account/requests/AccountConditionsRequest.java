/*
 * Request body that Gson serializes to a single accountNumber key.
 */
package ru.cytanex.apijson.account.requests;

import com.google.gson.annotations.SerializedName;

public class AccountConditionsRequest {

    @SerializedName("accountNumber")
    public String accountNumber;

}
