/*
 * Serializable Gson request body whose accountNumber field is written under the JSON key
 * accountNumber, as the inline sample shows.
 */
package ru.cytanex.apijson.tariffs.requests;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetTariffRequest implements Serializable {
    //  "{\"accountNumber\":\"12345678\"}"
    @SerializedName("accountNumber")
    public String accountNumber;

    public GetTariffRequest(String accountNumber) {
        this.accountNumber = accountNumber;
    }
}
