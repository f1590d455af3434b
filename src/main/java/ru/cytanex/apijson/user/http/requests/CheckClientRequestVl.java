/*
 * Request body with account, email, login and a secret question and answer; it has no constructor,
 * so callers create it empty and assign the public fields before Gson serializes them.
 */
package ru.cytanex.apijson.user.http.requests;

import com.google.gson.annotations.SerializedName;

public class CheckClientRequestVl {
    /**
     * Номер счета
     */
    @SerializedName("account")
    public String account;

    /**
     * Email
     */
    @SerializedName("email")
    public String email;

    /**
     * Логин
     */
    @SerializedName("login")
    public String login;

    /**
     * Секретный вопрос
     */
    @SerializedName("question")
    public String question;

    /**
     * Секретный ответ
     */
    @SerializedName("answer")
    public String answer;

}
