/*
 * Response carrying the deposit conditions as one text string.
 */
package ru.cytanex.apijson.deposit.http.response;

import com.google.gson.annotations.SerializedName;

public class DepositConditionsResponse {
    @SerializedName("text")
    public String text;

}
