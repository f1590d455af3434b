/*
 * Gson-mapped account condition; done defaults to false when the JSON omits it.
 */
package ru.cytanex.apijson.account.dto;

import com.google.gson.annotations.SerializedName;

public class AccountCondition {
    @SerializedName("code")
    public String code;
    @SerializedName("percent")
    public Double percent;
    @SerializedName("done")
    public boolean done;
}
