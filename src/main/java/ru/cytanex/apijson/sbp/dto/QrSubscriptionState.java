/*
 * Three subscription states, each serialized under its own name. QrSubscription holds one of them
 * as its state.
 */
package ru.cytanex.apijson.sbp.dto;

import com.google.gson.annotations.SerializedName;

public enum QrSubscriptionState {
    @SerializedName(value = "ACTIVE")
    ACTIVE,
    @SerializedName(value = "INVALID")
    INVALID,
    @SerializedName(value = "DISABLED")
    DISABLED
}
