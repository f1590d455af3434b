/*
 * Request body with a number, a ticket or ticket list, and a withOrders flag; default Gson omits
 * null fields.
 */
package ru.cytanex.apijson.account.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DownloadAccountRegistryRequest {
    @SerializedName("number")
    public String number;
    @SerializedName("ticket")
    public String ticket;
    @SerializedName("tickets")
    public List<String> tickets;
    @SerializedName("withOrders")
    public Boolean withOrders;
}
