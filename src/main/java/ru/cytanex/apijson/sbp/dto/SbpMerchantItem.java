/*
 * Serializable merchant entry of five strings. Status stays as raw text rather than an enum, so
 * any value the server sends is kept.
 */
package ru.cytanex.apijson.sbp.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SbpMerchantItem implements Serializable {
    @SerializedName(value = "id")
    public String id;
    @SerializedName(value = "mcc")
    public String mcc;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "address")
    public String address;
    @SerializedName(value = "status")
    public String status;
}
