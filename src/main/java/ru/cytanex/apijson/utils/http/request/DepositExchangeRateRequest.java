/*
 * Request body for recalculating an amount from an account into another currency; the amount goes
 * as a string, and minimum is a Boolean so it can be left null and omitted.
 */
package ru.cytanex.apijson.utils.http.request;

import com.google.gson.annotations.SerializedName;

public class DepositExchangeRateRequest {
    /**
     * Номер счета
     */
    @SerializedName("number")
    public String number;

    /**
     * Валюта, в которую пересчитывается сумма
     */
    @SerializedName("currencyTo")
    public String currencyTo;

    /**
     * Сумма
     */
    @SerializedName("amount")
    public String amount;

    /**
     * Признак минимального курса
     */
    @SerializedName("minimum")
    public Boolean minimum;
}
