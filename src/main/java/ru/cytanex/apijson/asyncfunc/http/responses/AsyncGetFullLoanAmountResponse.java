/*
 * Gson-mapped response with a result string and two error strings; the JSON key "invalidDate"
 * binds to the field invalidDateError.
 */
package ru.cytanex.apijson.asyncfunc.http.responses;

import com.google.gson.annotations.SerializedName;

public class AsyncGetFullLoanAmountResponse {

    @SerializedName("result")
    public String result;

    @SerializedName("errors")
    public String errors;

    @SerializedName("invalidDate")
    public String invalidDateError;
}
