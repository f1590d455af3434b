/*
 * Request returning a state value together with a code; both come from the constructor, which has
 * no empty form.
 */
package ru.cytanex.apijson.ebs;

import com.google.gson.annotations.SerializedName;

public class EbsCodeStateRequest {

    @SerializedName("state")
    public String state;

    @SerializedName("code")
    public String code;

    public EbsCodeStateRequest(String state, String code) {
        this.state = state;
        this.code = code;
    }
}
