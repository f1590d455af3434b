/*
 * Gson-mapped request body that sends an untyped list of call arguments under the "parameters"
 * key.
 */
package ru.cytanex.apijson.asyncfunc.http.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AsyncFuncRequest {

    @SerializedName("parameters")
    public List<?> parameters;
}
