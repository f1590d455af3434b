/*
 * Serializable Gson model; sms and email are primitive booleans, so a missing key reads as false,
 * while disabledEvents nests a NotificationDisabledEvents.
 */
package ru.cytanex.apijson.notifications;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Event implements Serializable {

    @SerializedName("type") public String type;
    @SerializedName("sms") public boolean sms;
    @SerializedName("email") public boolean email;
    @SerializedName("disabledEvents") public NotificationDisabledEvents disabledEvents;
}
