/*
 * Pairs one Event with a list of NotificationDoc entries under docs; both element types are
 * Serializable too.
 */
package ru.cytanex.apijson.notifications;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GroupEvent implements Serializable {
    @SerializedName("event") public Event event;
    @SerializedName("docs") public List<NotificationDoc> docs;
}
