/*
 * Five status constants with JSON names equal to their Java names. Under Gson's default enum
 * handling, an unrecognised string becomes null.
 */
package ru.cytanex.apijson.sbp.dto;

import com.google.gson.annotations.SerializedName;

public enum FraudStatus {
    @SerializedName(value = "GOOD")
    GOOD,
    @SerializedName(value = "SUSPECT")
    SUSPECT,
    @SerializedName(value = "IGNORE")
    IGNORE,
    @SerializedName(value = "ERROR")
    ERROR,
    @SerializedName(value = "FRAUD")
    FRAUD
}
