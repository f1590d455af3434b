/*
 * Gson request body pairing a ticket string with a boxed Long timeOut, which, unlike a primitive,
 * may be null.
 */
package ru.cytanex.apijson.scout.requests;

import com.google.gson.annotations.SerializedName;

public class ScoutResultRequest {

    @SerializedName("ticket")
    public String ticket;

    @SerializedName("timeOut")
    public Long timeOut;

    public ScoutResultRequest(String ticket, Long timeOut){
        this.ticket = ticket;
        this.timeOut = timeOut;
    }

}
