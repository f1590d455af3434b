/*
 * Response body with an otp number and the phone list, which arrives as one unparsed string.
 */
package ru.cytanex.apijson.user.http.responses;

import com.google.gson.annotations.SerializedName;

public class ConfirmNewPhonesResponse {
    /**
     * Номер otp
     */
    @SerializedName("otpNumber")
    public String otpNumber;

    /**
     * Список телефонов
     */
    @SerializedName("phonesList")
    public String phonesList;
}
