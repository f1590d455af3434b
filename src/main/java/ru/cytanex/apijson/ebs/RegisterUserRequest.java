/*
 * Registration request with state, login and code word; fields are package-private, set through
 * the constructor and read by Gson reflection.
 */
package ru.cytanex.apijson.ebs;

import com.google.gson.annotations.SerializedName;

public class RegisterUserRequest {
    @SerializedName("state")
    String state;
    @SerializedName("login")
    String login;
    @SerializedName("codeWord")
    String codeWord;

    public RegisterUserRequest(String state, String login, String codeWord) {
        this.state = state;
        this.login = login;
        this.codeWord = codeWord;
    }
}
