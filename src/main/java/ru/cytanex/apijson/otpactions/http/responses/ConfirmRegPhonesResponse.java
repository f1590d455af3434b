/*
 * Reads a JSON reply with a list of otpPhone strings and one otpNumber string.
 */
package ru.cytanex.apijson.otpactions.http.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfirmRegPhonesResponse {
    @SerializedName("otpPhone")
    public List<String> otpPhone;

    @SerializedName("otpNumber")
    public String otpNumber;
}
