/*
 * Currency entry with a name, a three-letter code and a digit code, all as strings.
 */
package ru.cytanex.apijson.rates.http.responses;

import com.google.gson.annotations.SerializedName;

public class CurrenciesResponse {

    @SerializedName("name")
    public String name;

    @SerializedName("threeLettersCode")
    public String threeLettersCode;

    @SerializedName("digitCode")
    public String digitCode;
}
