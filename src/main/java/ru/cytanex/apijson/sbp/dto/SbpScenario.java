/*
 * Thirteen scenario codes, each serialized under its own mixed-case constant name, so JSON values
 * must match exactly. Gson maps any unrecognised code to null, so a new scenario needs a new
 * constant here before it can be read.
 */
package ru.cytanex.apijson.sbp.dto;

import com.google.gson.annotations.SerializedName;

public enum SbpScenario {
    @SerializedName(value = "C2CPush")
    C2CPush,
    @SerializedName(value = "Me2MePull")
    Me2MePull,
    @SerializedName(value = "C2BQRS")
    C2BQRS,
    @SerializedName(value = "C2BQRD")
    C2BQRD,
    @SerializedName(value = "B2COther")
    B2COther,
    @SerializedName(value = "C2BMcom")
    C2BMcom,
    @SerializedName(value = "Me2MePush")
    Me2MePush,
    @SerializedName(value = "C2BRfnd")
    C2BRfnd,
    @SerializedName(value = "C2G")
    C2G,
    @SerializedName(value = "C2GPush")
    C2GPush,
    @SerializedName(value = "B2BPush")
    B2BPush,
    @SerializedName(value = "C2CIntPush")
    C2CIntPush,
    @SerializedName(value = "SbscrLnk")
    SbscrLnk;
}
