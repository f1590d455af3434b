/*
 * Holds search filters, paging offset and max, and sort settings that Gson writes as a JSON
 * request body.
 */
package ru.cytanex.apijson.operations.http.requests;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class AllOperationsRequest {
    @SerializedName("search")
    public HashMap<String, Object> search;

    /**
     * Primitive ints are always written, as 0 when never set.
     */
    @SerializedName("offset")
    public int offset;

    @SerializedName("order")
    public String order;

    @SerializedName("max")
    public int max;

    @SerializedName("sort")
    public String sort;
}
