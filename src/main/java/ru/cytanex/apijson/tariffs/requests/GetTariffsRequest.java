/*
 * Serializable Gson request body whose accountNumber field, unlike in GetTariffRequest, is written
 * under the JSON key number.
 */
package ru.cytanex.apijson.tariffs.requests;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetTariffsRequest implements Serializable {

    // {\"number\":\"12345678\"}"
    @SerializedName("number")
    public String accountNumber;

    public GetTariffsRequest(String accountNumber) {
        this.accountNumber = accountNumber;
    }
}
