/*
 * Response body with a country's name, English name and digit code; the code is a String, so
 * leading zeros are kept.
 */
package ru.cytanex.apijson.utils.http.response;

import com.google.gson.annotations.SerializedName;

public class CountryBySwiftResponse {
    /**
     * Название страны
     */
    @SerializedName("name")
    public String name;

    /**
     * Английское название страны
     */
    @SerializedName("englishName")
    public String englishName;

    /**
     * Цифровой код страны
     */
    @SerializedName("digitCode")
    public String digitCode;
}
