/*
 * Gson-mapped, Serializable fee step: a primitive int fromCount, a sapCode, and a boxed Double
 * feeAmount that can be null.
 */
package ru.cytanex.apijson.tariffs.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TariffDigitPayment implements Serializable {

//    {
//          "fromCount": 0,
//          "sapCode": "УК_HPP_Тариф1",
//          "feeAmount": 30
//    },

    @SerializedName("fromCount")
    public int fromCount;

    @SerializedName("sapCode")
    public String sapCode;


    @SerializedName("feeAmount")
    public Double feeAmount;

}
