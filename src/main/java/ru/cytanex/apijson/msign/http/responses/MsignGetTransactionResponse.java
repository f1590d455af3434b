/*
 * Gson target reading the reply's result key into one string.
 */
package ru.cytanex.apijson.msign.http.responses;

import com.google.gson.annotations.SerializedName;

public class MsignGetTransactionResponse {

    @SerializedName("result") public String result;

}
