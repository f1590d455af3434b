/*
 * Gson target for one news entry; every field is a boxed or reference type, so any missing key
 * yields null rather than a default value.
 */
package ru.cytanex.apijson.news.dto;

import com.google.gson.annotations.SerializedName;

public class NewsItem {
    /**
     * id has the same Long type that NewsReadRequest takes in its constructor.
     */
    @SerializedName("id") public Long id;
    @SerializedName("date") public String date;
    @SerializedName("important") public Boolean important;
    @SerializedName("message") public String message;
    @SerializedName("description") public String description;
    @SerializedName("link") public String link;
    @SerializedName("title") public String title;
    @SerializedName("unread") public Boolean unread;
    @SerializedName("withoutPostpone") public Boolean withoutPostpone;
    @SerializedName("nag") public Boolean nag;
}
