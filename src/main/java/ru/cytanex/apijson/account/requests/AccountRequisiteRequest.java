/*
 * Request body whose constructor sets the number, serialized by Gson under key number.
 */
package ru.cytanex.apijson.account.requests;

import com.google.gson.annotations.SerializedName;

public class AccountRequisiteRequest {
    
    public AccountRequisiteRequest(String number) {
        this.number = number;
    }
    
    @SerializedName("number")
    public String number;
}
