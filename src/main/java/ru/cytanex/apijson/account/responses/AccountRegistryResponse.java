/*
 * Gson-mapped reply whose only field is the ticket string.
 */
package ru.cytanex.apijson.account.responses;

import com.google.gson.annotations.SerializedName;

public class AccountRegistryResponse {
    @SerializedName("ticket")
    public String ticket;
}
