/*
 * Three primitive boolean flags, sms, email and personal, each false when its key is missing;
 * nested inside Event and NotificationDoc.
 */
package ru.cytanex.apijson.notifications;

import com.google.gson.annotations.SerializedName;

public class NotificationDisabledEvents implements java.io.Serializable {
    @SerializedName("sms") public boolean sms;
    @SerializedName("email") public boolean email;
    @SerializedName("personal") public boolean personal;
}
