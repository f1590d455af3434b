/*
 * Gson-mapped, Serializable response whose only field is the ticket string from key ticket.
 */
package ru.cytanex.apijson.scout.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScoutCheckInnResponse implements Serializable{

    @SerializedName("ticket")
    public String ticket;

}
