package ru.cytanex.apijson.sbp.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Entry of json/sbp/accounts_list_v2; only the account number is read, an empty one is skipped.
 */
public class SbpAccount implements Serializable {
    @SerializedName(value = "number")
    public String number;
}
