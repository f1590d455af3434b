/*
 * Gson-mapped response that holds one string read from the JSON "result" key.
 */
package ru.cytanex.apijson.asyncfunc.http.responses;

import com.google.gson.annotations.SerializedName;

public class AsyncFuncResponse {

    @SerializedName("result")
    public String result;
}
