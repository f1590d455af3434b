/*
 * Has the fields of Event plus a code string; SaveEventsRequest sends a list of these, GroupEvent
 * lists them under docs, and missing boolean keys read as false.
 */
package ru.cytanex.apijson.notifications;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationDoc implements Serializable {

    @SerializedName("type") public String type;
    @SerializedName("code") public String code;
    @SerializedName("sms") public boolean sms;
    @SerializedName("email") public boolean email;
    @SerializedName("disabledEvents") public NotificationDisabledEvents disabledEvents;

}
