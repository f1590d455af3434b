/*
 * Gson body for a paged charge list of one request, where offset and max pick the page.
 */
package ru.cytanex.apijson.gisgmp.http.requests;

import com.google.gson.annotations.SerializedName;

public class GisgmpChargeListRequest {
    @SerializedName("max")
    public Integer max;

    @SerializedName("offset")
    public Integer offset;

    @SerializedName("requestId")
    public Long requestId;

    /**
     * Takes offset before max, which is the reverse of the field order.
     */
    public GisgmpChargeListRequest(Integer offset, Integer max, Long requestId) {
        this.max = max;
        this.offset = offset;
        this.requestId = requestId;
    }

    public GisgmpChargeListRequest() {
    }
}
