/*
 * Holds a term list as a single raw string under key list.
 */
package ru.cytanex.apijson.deposit.dto;

import com.google.gson.annotations.SerializedName;

public class TermDataList {
    @SerializedName("list")
    public String list;
}
