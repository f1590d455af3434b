/*
 * Currency recalculation result in which the rate, stored rate, both amounts and a display form of
 * the rate all arrive as strings, so any arithmetic on them needs parsing first.
 */
package ru.cytanex.apijson.utils.http.response;

import com.google.gson.annotations.SerializedName;

public class DepositExchangeRateResponse {
    /**
     * Курс в виде строки
     */
    @SerializedName("rateString")
    public String rateString;

    /**
     * Исходная сумма
     */
    @SerializedName("inAmount")
    public String inAmount;

    /**
     * Сумма после пересчета
     */
    @SerializedName("outAmount")
    public String outAmount;

    /**
     * Курс между двумя валютами
     */
    @SerializedName("rate")
    public String rate;

    /**
     * Сохраненный курс
     */
    @SerializedName("storedRate")
    public String storedRate;
}
