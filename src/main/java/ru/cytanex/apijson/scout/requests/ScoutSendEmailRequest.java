/*
 * Gson request body with a single id string, serialized under the key id.
 */
package ru.cytanex.apijson.scout.requests;

import com.google.gson.annotations.SerializedName;

public class ScoutSendEmailRequest {

    @SerializedName("id")
    public String id;

    public ScoutSendEmailRequest(String id){
        this.id = id;
    }

}
