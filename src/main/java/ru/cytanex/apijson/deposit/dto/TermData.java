/*
 * Integer bounds of a deposit term; either may be null when absent.
 */
package ru.cytanex.apijson.deposit.dto;

import com.google.gson.annotations.SerializedName;

public class TermData {
    @SerializedName("maxValue")
    public Integer maxValue;
    @SerializedName("minValue")
    public Integer minValue;
}
