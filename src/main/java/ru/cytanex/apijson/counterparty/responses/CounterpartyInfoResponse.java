/*
 * Gson-mapped counterparty details: uid, name, fio and inn, the bank's BIK, correspondent account
 * and name, plus accountNumber and lAccount. Every field is a String, so numeric codes keep any
 * leading zeros exactly as the JSON sends them.
 */
package ru.cytanex.apijson.counterparty.responses;

import com.google.gson.annotations.SerializedName;

public class CounterpartyInfoResponse {

    @SerializedName("uid")
    public String uid;
    @SerializedName("name")
    public String name;
    @SerializedName("fio")
    public String fio;
    @SerializedName("inn")
    public String inn;
    @SerializedName("bankBik")
    public String bankBik;
    @SerializedName("bankCorrAccount")
    public String bankCorrAccount;
    @SerializedName("accountNumber")
    public String accountNumber;
    @SerializedName("lAccount")
    public String lAccount;
    @SerializedName("bankName")
    public String bankName;
}
