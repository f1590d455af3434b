/*
 * Gson-mapped, Serializable response exposing one state string read from the JSON key state.
 */
package ru.cytanex.apijson.scout.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScoutSendEmailResponse implements Serializable {

    @SerializedName("state")
    public String state;

}
