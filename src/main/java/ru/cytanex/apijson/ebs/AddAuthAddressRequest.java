/*
 * Request pairing a session state value with a verification token; the constructor requires both,
 * with no empty constructor.
 */
package ru.cytanex.apijson.ebs;

import com.google.gson.annotations.SerializedName;

public class AddAuthAddressRequest {
    @SerializedName("state")
    public String state;
    @SerializedName("verifyToken")
    public String verifyToken;

    public AddAuthAddressRequest(String state, String verifyToken) {
        this.state = state;
        this.verifyToken = verifyToken;
    }
}
