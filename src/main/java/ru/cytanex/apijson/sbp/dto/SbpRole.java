/*
 * Two roles whose JSON names match the constant names exactly, case included.
 */
package ru.cytanex.apijson.sbp.dto;

import com.google.gson.annotations.SerializedName;

public enum SbpRole {
    @SerializedName(value = "Sender")
    Sender,
    @SerializedName(value = "Receiver")
    Receiver
}
