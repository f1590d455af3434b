/*
 * Gson response holding channels grouped by string key into lists, plus a list of visible-event
 * entries.
 */
package ru.cytanex.apijson.customer.http.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import ru.cytanex.apijson.customer.dto.SpammerSettingsChannel;
import ru.cytanex.apijson.customer.dto.SpammerSettingsVisibleEvent;

public class GetSpammerSettingsResponse {

    @SerializedName("channels")
    public Map<String, List<SpammerSettingsChannel>> channels;

    @SerializedName("visibleEvents")
    public List<SpammerSettingsVisibleEvent> visibleEvents;

}
