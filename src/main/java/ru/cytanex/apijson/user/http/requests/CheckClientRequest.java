/*
 * Request body pairing an account number with a phone number; Gson by default leaves out any key
 * whose field is null.
 */
package ru.cytanex.apijson.user.http.requests;

import com.google.gson.annotations.SerializedName;

public class CheckClientRequest {
    /**
     * Номер счета
     */
    @SerializedName("account")
    public String account;

    /**
     * Номер телефона
     */
    @SerializedName("phone")
    public String phone;

    public CheckClientRequest(String account, String phone) {
        this.account = account;
        this.phone = phone;
    }
}
