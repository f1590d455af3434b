/*
 * Gson-mapped, Serializable price entry for a month index, with its sapCode and a BigDecimal
 * price, so amounts like 350.00 stay exact.
 */
package ru.cytanex.apijson.tariffs.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class TariffMonthPrice implements Serializable {

//    "monthPrices": [//Пакетны тариф
//    {
//        "month": 0,
//            "sapCode": "Yk_HPP_Tarif15_mon",
//            "price": 350.00
//    },

    @SerializedName("month")
    public int month;

    @SerializedName("sapCode")
    public String sapCode;

    @SerializedName("price")
    public BigDecimal price;

}
