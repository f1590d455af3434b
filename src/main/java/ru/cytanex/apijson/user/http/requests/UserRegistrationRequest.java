/*
 * Registration request body keyed by a guid and carrying account, phone, login, and an optional
 * captcha and passport number. The constructor takes all six in field order, so callers pass null
 * for values they did not receive, and Gson then leaves those keys out of the JSON by default.
 */
package ru.cytanex.apijson.user.http.requests;

import com.google.gson.annotations.SerializedName;

public class UserRegistrationRequest {
    /**
     * Guid регистрации
     */
    @SerializedName("guid")
    public String guid;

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

    /**
     * Логин в системе
     */
    @SerializedName("login")
    public String login;

    /**
     * Код с картинки, если пришел
     */
    @SerializedName("captcha")
    public String captcha;

    /**
     * Номер паспорта, если пришел
     */
    @SerializedName("passportNumber")
    public String passportNumber;

    /**
     * All six arguments are Strings, so the compiler cannot catch swapped positions; keep call
     * sites in this order.
     */
    public UserRegistrationRequest(String guid, String account, String phone, String login, String captcha, String passportNumber) {
        this.guid = guid;
        this.account = account;
        this.phone = phone;
        this.login = login;
        this.captcha = captcha;
        this.passportNumber = passportNumber;
    }
}
