/*
 * Gson-mapped response holding only a ticket string from the JSON.
 */
package ru.cytanex.apijson.account.responses;

import com.google.gson.annotations.SerializedName;

public class AccountBlockageResponse {
    @SerializedName("ticket")
    public String ticket;
}
