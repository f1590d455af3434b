/*
 * Gson request body with one inn string, written under the JSON key inn.
 */
package ru.cytanex.apijson.scout.requests;

import com.google.gson.annotations.SerializedName;

public class ScoutCheckInnRequest {

    @SerializedName("inn")
    public String inn;

    public ScoutCheckInnRequest(String inn){
        this.inn = inn;
    }

}
