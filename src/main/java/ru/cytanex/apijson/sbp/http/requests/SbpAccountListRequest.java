/*
 * JSON request body with one boolean flag, written under the key pullAccounts and fixed at
 * construction.
 */
package ru.cytanex.apijson.sbp.http.requests;

import com.google.gson.annotations.SerializedName;

public class SbpAccountListRequest {
    @SerializedName("pullAccounts")
    boolean pullAccounts;

    public SbpAccountListRequest(boolean pullAccounts) {
        this.pullAccounts = pullAccounts;
    }
}
