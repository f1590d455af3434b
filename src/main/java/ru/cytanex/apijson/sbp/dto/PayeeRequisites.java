/*
 * Eight string fields describing a payee, read straight from JSON. Strings keep identifiers with
 * leading zeros, such as bankBic, intact. Any field absent from the JSON stays null.
 */
package ru.cytanex.apijson.sbp.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayeeRequisites implements Serializable {
    @SerializedName(value = "account")
    public String account;
    @SerializedName(value = "maskedPan")
    public String maskedPan;
    @SerializedName(value = "pan")
    public String pan;
    @SerializedName(value = "inn")
    public String inn;
    @SerializedName(value = "kpp")
    public String kpp;
    @SerializedName(value = "displayName")
    public String displayName;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "bankBic")
    public String bankBic;
}
