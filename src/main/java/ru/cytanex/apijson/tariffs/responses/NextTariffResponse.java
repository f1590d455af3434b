/*
 * Gson-mapped, Serializable record of a tariff petition: name and code read from tariffName and
 * tariffCode, a petition number and date kept as plain strings, and a state.
 */
package ru.cytanex.apijson.tariffs.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NextTariffResponse implements Serializable {

//    {
//        "tariffName": "УК_RI_Тарифный план",
//            "tariffCode": "УК_RI_ТП",
//            "state": "ACCEPTED",
//            "petitionNumber": "00000000046062",
//            "petitionDate": "20.10.2022"
//    }

    @SerializedName("tariffName")
    public String name;

    @SerializedName("tariffCode")
    public String code;

    @SerializedName("petitionNumber")
    public String petitionNumber;

    @SerializedName("petitionDate")
    public String petitionDate;

    /**
     * Values such as ACCEPTED can be passed to AccountTariff.getStateDesc to get display text.
     */
    @SerializedName("state")
    public String state;

}
