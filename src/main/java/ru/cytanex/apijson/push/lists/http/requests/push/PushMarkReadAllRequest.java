/*
 * Request body carrying a state and a type for marking all push messages.
 */
package ru.cytanex.apijson.push.lists.http.requests.push;

import com.google.gson.annotations.SerializedName;

public class PushMarkReadAllRequest {

    @SerializedName("state")
    public String state;

    @SerializedName("type")
    public String type;

    /**
     * Stores both values as given, without checks.
     */
    public PushMarkReadAllRequest(String state, String type) {
        this.state = state;
        this.type = type;
    }
}
