/*
 * Gson receive reply holding ids of fetched responses, a message and a retry flag.
 */
package ru.cytanex.apijson.gisgmp.http.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GisGmpReceiveResponse {
    @SerializedName("gisGmpResponsesIds")
    public List<Long> gisGmpResponsesIds;

    @SerializedName("message")
    public String message;

    /**
     * This flag is primitive, so an absent key reads as false.
     */
    @SerializedName("needRetry")
    public boolean needRetry;
}
