/*
 * Carries an account number and a type code, which Gson writes under the JSON keys named by the
 * annotations.
 */
package ru.cytanex.apijson.payment.http.request;

import com.google.gson.annotations.SerializedName;

public class CounterAwareDataRequest {

    @SerializedName("number")
    public String number;

    @SerializedName("typeCode")
    public String typeCode;

    public CounterAwareDataRequest(String number, String typeCode) {
        this.number = number;
        this.typeCode = typeCode;
    }

}
