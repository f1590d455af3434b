/*
 * Reads the JSON key unreadCount into the Integer field count, which is null when the key is
 * absent.
 */
package ru.cytanex.apijson.news.http.responses;

import com.google.gson.annotations.SerializedName;

public class NewsUnreadCountResponse {
    @SerializedName("unreadCount") public Integer count;
}
