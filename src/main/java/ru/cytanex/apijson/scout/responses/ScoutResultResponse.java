/*
 * Gson-mapped, Serializable response carrying a ticket and an id, both read as strings from JSON.
 */
package ru.cytanex.apijson.scout.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScoutResultResponse implements Serializable {

    @SerializedName("ticket")
    public String ticket;

    @SerializedName("id")
    public String id;

}
