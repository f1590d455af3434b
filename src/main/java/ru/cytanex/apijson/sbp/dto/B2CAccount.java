package ru.cytanex.apijson.sbp.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Entry of json/sbp/b2c_accounts_list: an account that may receive B2C transfers, identified by
 * its number like SbpAccount.
 */
public class B2CAccount implements Serializable {
    @SerializedName(value = "number")
    public String number;
}
