/*
 * Gson reply grouping string values under eight keys, each a list that is null when absent.
 */
package ru.cytanex.apijson.gisgmp.http.responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GisgmpHistoryResponse {
    @SerializedName("driverLicense")
    public ArrayList<String> driverLicense;

    @SerializedName("inn")
    public ArrayList<String> inn;

    @SerializedName("personDoc")
    public ArrayList<String> personDoc;

    @SerializedName("registrationNumber")
    public ArrayList<String> registrationNumber;

    @SerializedName("snils")
    public ArrayList<String> snils;

    /**
     * UINs come in three separate lists, split by key into road rules, tax and other.
     */
    @SerializedName("uinOther")
    public ArrayList<String> uinOther;

    @SerializedName("uinRoadRules")
    public ArrayList<String> uinRoadRules;

    @SerializedName("uinTax")
    public ArrayList<String> uinTax;
}
