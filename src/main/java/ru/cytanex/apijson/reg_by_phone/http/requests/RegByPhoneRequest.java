/*
 * Request body carrying a guid and a shared key.
 */
package ru.cytanex.apijson.reg_by_phone.http.requests;

import com.google.gson.annotations.SerializedName;

public class RegByPhoneRequest {

    @SerializedName("guid")
    public String guid;

    @SerializedName("sharedKey")
    public String sharedKey;

}
