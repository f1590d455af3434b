/*
 * Holds the same number and typeCode pair as the counter-aware request, and Gson writes it as a
 * JSON object with two keys.
 */
package ru.cytanex.apijson.payment.http.request;

import com.google.gson.annotations.SerializedName;

public class CounterServiceInfoRequest {

    @SerializedName("number")
    public String number;

    @SerializedName("typeCode")
    public String typeCode;

    public CounterServiceInfoRequest(String number, String typeCode) {
        this.number = number;
        this.typeCode = typeCode;
    }

}
