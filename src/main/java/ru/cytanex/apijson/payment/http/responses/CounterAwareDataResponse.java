/*
 * Response shape that Gson fills with an account number, a total debt and a list of per-service
 * entries.
 */
package ru.cytanex.apijson.payment.http.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CounterAwareDataResponse {

    @SerializedName("accountNumber")
    public String accountNumber;

    /**
     * totalDebt, and debit in each entry, arrive as strings, so the caller must parse them before
     * doing any arithmetic.
     */
    @SerializedName("totalDebt")
    public String totalDebt;

    @SerializedName("services")
    public List<Counter> services;

    /**
     * One element of the services array; any key missing from the JSON leaves the matching field
     * null.
     */
    public static class Counter {

        @SerializedName("code")
        public String code;

        @SerializedName("name")
        public String name;

        @SerializedName("debit")
        public String debit;

        @SerializedName("counterValue")
        public String counterValue;

    }


}
