/*
 * Request body whose Java field docList goes out under the JSON key events; the constructor stores
 * the given list reference as is.
 */
package ru.cytanex.apijson.notifications;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveEventsRequest {

    @SerializedName("events") public List<NotificationDoc> docList;

    public SaveEventsRequest(List<NotificationDoc> docList) {
        this.docList = docList;
    }

}
