/*
 * Page of notification items; count is a separate JSON value, not derived from the list size.
 */
package ru.cytanex.apijson.push.lists.http.responses.push;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.cytanex.apijson.push.lists.dto.NotificationItem;

public class PushListResponse {

    @SerializedName("pushList")
    public List<NotificationItem> pushList;

    @SerializedName("count")
    public Integer count;

}
