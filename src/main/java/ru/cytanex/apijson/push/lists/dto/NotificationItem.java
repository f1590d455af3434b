/*
 * Notification list entry mapped by Gson, also built directly through its constructor, and marked
 * Serializable.
 */
package ru.cytanex.apijson.push.lists.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationItem implements Serializable {

    @SerializedName("id")
    public Long id;

    @SerializedName("date")
    public String date;

    @SerializedName("message")
    public String message;

    @SerializedName("title")
    public String title;

    @SerializedName("unread")
    public Boolean unread;

    @SerializedName("type")
    public String type;

    @SerializedName("uuid")
    public String uuid;

    /**
     * Assigns all seven values in the order given without any checks, so any of them may be null.
     */
    public NotificationItem(Long id, String date, String message, String title, Boolean unread, String type, String uuid) {
        this.id = id;
        this.date = date;
        this.message = message;
        this.title = title;
        this.unread = unread;
        this.type = type;
        this.uuid = uuid;
    }

}
