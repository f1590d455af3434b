/*
 * Response carrying the unread count as a boxed Integer, which is null when absent.
 */
package ru.cytanex.apijson.push.lists.http.responses;

import com.google.gson.annotations.SerializedName;

public class UnreadCountResponse {

    @SerializedName("count")
    public Integer count;

}
