package ru.cytanex.apijson.registration.responses;

import com.google.gson.annotations.SerializedName;

/**
 * The number is taken as sent by the server; it may be masked or formatted.
 */
public class RegisterSendSmsResponse {
    /**
     * Телефонный номер клиента, на который был отправлен sms
     */
    @SerializedName(value = "number")
    public String number;
}
