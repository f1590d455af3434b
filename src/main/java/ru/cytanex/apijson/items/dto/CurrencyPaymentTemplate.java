/*
 * Gson model of one template entry with code, label, icon code, type and a parent code.
 */
package ru.cytanex.apijson.items.dto;

import com.google.gson.annotations.SerializedName;

public class CurrencyPaymentTemplate {
    @SerializedName("code")
    public String code;

    @SerializedName("iconCode")
    public String iconCode;

    @SerializedName("label")
    public String label;

    @SerializedName("parent")
    public String parent;

    @SerializedName("type")
    public String type;
}
