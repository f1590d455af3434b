/*
 * Response holding a state, a status string and a session id.
 */
package ru.cytanex.apijson.ebs;

import com.google.gson.annotations.SerializedName;

public class SessionIdResponse {
    @SerializedName("state")
    public String state;
    @SerializedName("status")
    public String status;
    @SerializedName("sessionId")
    public String sessionId;
}
