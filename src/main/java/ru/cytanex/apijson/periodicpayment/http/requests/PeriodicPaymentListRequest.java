/*
 * Holds the paging and filter values of a periodic-payment list request, which Gson writes to JSON
 * under the names in each @SerializedName.
 */
package ru.cytanex.apijson.periodicpayment.http.requests;

import com.google.gson.annotations.SerializedName;

public class PeriodicPaymentListRequest {
    @SerializedName("max")
    public Integer max;
    @SerializedName("offset")
    public Integer offset;
    @SerializedName("selectType")
    public String selectType;
    @SerializedName("search")
    public String search;

    /**
     * Taking primitive ints means max and offset are never null when built through this
     * constructor.
     */
    public PeriodicPaymentListRequest(int max, int offset, String selectType, String search) {
        this.max = max;
        this.offset = offset;
        this.selectType = selectType;
        this.search = search;
    }
}
