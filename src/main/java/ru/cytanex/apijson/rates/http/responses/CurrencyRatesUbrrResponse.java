/*
 * Buy and sell rates for one currency pair, where the pair is kept as one slash-separated key and
 * the rates are BigDecimal.
 */
package ru.cytanex.apijson.rates.http.responses;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class CurrencyRatesUbrrResponse {

    @SerializedName("key")
    public String key;

    @SerializedName("buy")
    public BigDecimal buy;

    @SerializedName("sell")
    public BigDecimal sell;


    /**
     * Text before the first slash, so "USD/RUB" gives "USD".
     */
    public String getFrom() {
        return key.split("/")[0];
    }

    /**
     * Second slash-separated part; a key without a slash throws ArrayIndexOutOfBoundsException.
     */
    public String getTo() {
        return key.split("/")[1];
    }

}
