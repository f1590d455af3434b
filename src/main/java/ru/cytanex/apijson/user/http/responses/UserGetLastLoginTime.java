/*
 * Response body with the previous last login time and its time zone, both kept as raw strings.
 */
package ru.cytanex.apijson.user.http.responses;

import com.google.gson.annotations.SerializedName;

public class UserGetLastLoginTime {
    /**
     * Время последнего входа
     */
    @SerializedName("prevLastLoginTime")
    public String prevLastLoginTime;

    /**
     * таймзона
     */
    @SerializedName("timeZone")
    public String timeZone;
}
