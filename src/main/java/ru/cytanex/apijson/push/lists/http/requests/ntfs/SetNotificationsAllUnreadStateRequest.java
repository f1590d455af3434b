/*
 * Request body carrying one state string to set for all notifications.
 */
package ru.cytanex.apijson.push.lists.http.requests.ntfs;

import com.google.gson.annotations.SerializedName;

public class SetNotificationsAllUnreadStateRequest {

    @SerializedName("state")
    public String state;

    public SetNotificationsAllUnreadStateRequest(String state) {
        this.state = state;
    }

}
