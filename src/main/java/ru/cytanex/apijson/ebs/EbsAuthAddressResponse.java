package ru.cytanex.apijson.ebs;

import com.google.gson.annotations.SerializedName;

/**
 * The url key is read into authAddress.
 */
public class EbsAuthAddressResponse {
    @SerializedName("status")
    public String status;
    /**
     * Определяет адрес, по которому нужно перейти
     */
    @SerializedName("url")
    public String authAddress;
}
