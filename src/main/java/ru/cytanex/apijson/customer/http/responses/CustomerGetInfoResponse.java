/*
 * Gson-mapped customer details: names, tax number, phones and addresses, several in paired local
 * and English forms, plus one flag.
 */
package ru.cytanex.apijson.customer.http.responses;

import com.google.gson.annotations.SerializedName;

public class CustomerGetInfoResponse {
    @SerializedName("customAddress")
    public String customAddress;

    @SerializedName("englishName")
    public String englishName;

    @SerializedName("fullName")
    public String fullName;

    @SerializedName("fullNameEng")
    public String fullNameEng;

    @SerializedName("inn")
    public String inn;

    /**
     * Phones arrive as one string, not a list, so any splitting is left to the reader.
     */
    @SerializedName("phones")
    public String phones;

    @SerializedName("postAddressEng")
    public String postAddressEng;

    @SerializedName("regAddress")
    public String regAddress;

    @SerializedName("regAddressEng")
    public String regAddressEng;

    @SerializedName("shortName")
    public String shortName;

    @SerializedName("shortNameEng")
    public String shortNameEng;

    /**
     * A primitive boolean, so a missing or null key leaves it false.
     */
    @SerializedName("usePayerFullName")
    public boolean usePayerFullName;

}
