/*
 * Phone registration check request holding a phone, a product number, nested client details and an
 * API flag.
 */
package ru.cytanex.apijson.reg_by_phone.http.requests;

import com.google.gson.annotations.SerializedName;

import ru.cytanex.apijson.reg_by_phone.dto.RegByPhoneCheckClientApiParams;

public class RegByPhoneCheckClientRequest {

    @SerializedName("phone")
    public String phone;

    @SerializedName("productNumber")
    public String productNumber;

    @SerializedName("apiParams")
    public RegByPhoneCheckClientApiParams apiParams;

    /**
     * Primitive boolean, so Gson always writes it, as false when unset.
     */
    @SerializedName("isApi")
    public boolean isApi;

}
