/*
 * Response body Gson fills from the "time" and "timeZone" keys; both values stay unparsed strings.
 */
package ru.cytanex.apijson.time.http.responses;

import com.google.gson.annotations.SerializedName;

public class GetServerTimeResponse {
    /**
     * Время
     */
    @SerializedName("time")
    public String time;
    /**
     * Таймзона
     */
    @SerializedName("timeZone")
    public String timeZone;
}
