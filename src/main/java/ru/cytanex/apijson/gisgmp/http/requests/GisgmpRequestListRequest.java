/*
 * Gson body for a paged request list, where offset and max select the page and no filter field
 * exists.
 */
package ru.cytanex.apijson.gisgmp.http.requests;

import com.google.gson.annotations.SerializedName;

public class GisgmpRequestListRequest {
    @SerializedName("max")
    public Integer max;

    @SerializedName("offset")
    public Integer offset;

    /**
     * Takes offset before max, which is the reverse of the field order.
     */
    public GisgmpRequestListRequest(Integer offset, Integer max) {
        this.max = max;
        this.offset = offset;
    }

    public GisgmpRequestListRequest() {
    }
}
