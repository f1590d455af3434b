/*
 * Serializable bank requisites of three strings, nested in SbpAvailableAccount under the
 * "requisites" key.
 */
package ru.cytanex.apijson.sbp.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Requisites implements Serializable {
    @SerializedName(value = "corrAccount")
    public String corrAccount;
    @SerializedName(value = "bic")
    public String bic;
    @SerializedName(value = "ownerName")
    public String ownerName;
}
