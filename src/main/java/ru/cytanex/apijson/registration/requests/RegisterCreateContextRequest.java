/*
 * Gson request body that carries a phone number and the last card digits. Both are kept as
 * strings.
 */
package ru.cytanex.apijson.registration.requests;

import com.google.gson.annotations.SerializedName;

public class RegisterCreateContextRequest {
    /**
     * Номер телефона.
     */
    @SerializedName(value = "phone")
    public String phone;
    /**
     * Последние цифры Дебетовой карты.
     */
    @SerializedName(value = "lastDigitsCard")
    public String lastDigitsCard;

    /**
     * Stores both arguments unchanged. Because the digits are a String, leading zeros survive, so
     * "0042" stays four characters where a number type would drop them.
     */
    public RegisterCreateContextRequest(String phone, String lastDigitsCard) {
        this.phone = phone;
        this.lastDigitsCard = lastDigitsCard;
    }
}
