/*
 * Response shape that Gson fills from JSON. It holds account-level data such as id, accountNumber,
 * fio, address, balance and period, plus a list of Service entries. Each entry describes one
 * service together with its counter and amount data. Every value is kept as a String, including
 * numeric-looking ones, and any key absent from the JSON leaves its field null.
 */
package ru.cytanex.apijson.payment.http.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CounterServiceInfo {

    @SerializedName("id")
    public String id;

    @SerializedName("accountNumber")
    public String accountNumber;

    @SerializedName("fio")
    public String fio;

    @SerializedName("address")
    public String address;

    @SerializedName("phone")
    public String phone;

    @SerializedName("balance")
    public String balance;

    @SerializedName("period")
    public String period;

    @SerializedName("info")
    public String info;

    @SerializedName("code")
    public String code;

    @SerializedName("services")
    public List<Service> services;

    /**
     * A static nested class, so Gson can create entries without an enclosing CounterServiceInfo
     * instance.
     */
    public static class Service {

        @SerializedName("code")
        public String code;

        @SerializedName("name")
        public String name;

        @SerializedName("balance")
        public String balance;

        @SerializedName("debit")
        public String debit;

        @SerializedName("info")
        public String info;

        @SerializedName("desc")
        public String desc;

        @SerializedName("tariff")
        public String tariff;

        @SerializedName("counterNumber")
        public String counterNumber;

        @SerializedName("recomAmount")
        public String recomAmount;

        @SerializedName("counterCapacity")
        public String counterCapacity;

        @SerializedName("counterValue")
        public String counterValue;

        @SerializedName("sumCharge")
        public String sumCharge;

        @SerializedName("sumPay")
        public String sumPay;

        @SerializedName("penalties")
        public String penalties;

        /**
         * A JSON array of strings; it is null rather than empty when the key is missing.
         */
        @SerializedName("depends")
        public String[] depends;



    }

}
