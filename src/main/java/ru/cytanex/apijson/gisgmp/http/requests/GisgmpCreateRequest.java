/*
 * Gson body naming a document by its number and type plus the request kind, all sent as plain
 * strings.
 */
package ru.cytanex.apijson.gisgmp.http.requests;

import com.google.gson.annotations.SerializedName;

public class GisgmpCreateRequest {
    @SerializedName("documentNumber")
    public String documentNumber;

    @SerializedName("documentType")
    public String documentType;

    @SerializedName("gisGmpRequestType")
    public String gisGmpRequestType;

    /**
     * Arguments map one-to-one onto the fields in declared order.
     */
    public GisgmpCreateRequest(String documentNumber, String documentType, String gisGmpRequestType) {
        this.documentNumber = documentNumber;
        this.documentType = documentType;
        this.gisGmpRequestType = gisGmpRequestType;
    }
}
