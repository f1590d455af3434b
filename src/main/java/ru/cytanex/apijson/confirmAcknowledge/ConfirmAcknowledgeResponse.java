/*
 * Gson response with a boxed OTP number, a context id and a list of OTP phone strings. Its
 * contextId uses the same JSON key that ConfirmAcknowledgeSmsRequest sends.
 */
package ru.cytanex.apijson.confirmAcknowledge;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ConfirmAcknowledgeResponse {

    @SerializedName("otpNumber")
    public Integer otpNumber;
    @SerializedName("contextId")
    public String contextId;
    @SerializedName("otpPhone")
    public ArrayList<String> otpPhone;
}
