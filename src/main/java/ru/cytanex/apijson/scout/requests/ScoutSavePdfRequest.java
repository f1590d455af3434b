/*
 * Gson request body carrying one id string under the JSON key id.
 */
package ru.cytanex.apijson.scout.requests;

import com.google.gson.annotations.SerializedName;

public class ScoutSavePdfRequest {

    @SerializedName("id")
    public String id;

    public ScoutSavePdfRequest(String id){
        this.id = id;
    }

}
