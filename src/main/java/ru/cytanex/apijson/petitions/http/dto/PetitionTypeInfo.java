/*
 * Gson-mapped description of a petition type: its text, start date, languages, code tables for
 * countries, subdivisions and statement types, account lists, and the form pages. Account lists
 * are lists of insertion-ordered maps with untyped values, so callers read each entry by key.
 */
package ru.cytanex.apijson.petitions.http.dto;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;

public class PetitionTypeInfo {
    @SerializedName("description")
    public String description;
    @SerializedName("datestart")
    public String datestart;
    @SerializedName("language")
    public List<String> language;
    /**
     * LinkedHashMap keeps the codes in the order Gson reads them from the JSON.
     */
    @SerializedName("countryCodes")
    public LinkedHashMap<String, String> countryCodes;
    @SerializedName("countrySubDivisionCodes")
    public LinkedHashMap<String, String> countrySubDivisionCodes;
    @SerializedName("accbrief")
    public List<String> accbrief;
    @SerializedName("acckom")
    public List<String> acckom;
    @SerializedName("statementType")
    public LinkedHashMap<String, String> statementType;
    @SerializedName("incomeAccounts")
    public List<LinkedHashMap<String, Object>> incomeAccounts;
    @SerializedName("outcomeAccounts")
    public List<LinkedHashMap<String, Object>> outcomeAccounts;
    @SerializedName("payerAccounts")
    public List<LinkedHashMap<String, Object>> payerAccounts;
    /**
     * These flags are boxed Booleans, so they stay null when the JSON omits the key, unlike a
     * primitive boolean.
     */
    @SerializedName("onlyCardAccounts")
    public Boolean onlyCardAccounts;
    @SerializedName("alreadyLoadFields")
    public Boolean alreadyLoadFields;
    @SerializedName("downloadFields")
    public Boolean downloadFields;
    @SerializedName("pages")
    public List<PetitionInfoPage> pages;
    @SerializedName("customerFullName")
    public String customerFullName;
}
