package ru.cytanex.apijson.tariffs.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CurrentTariffResponse implements Serializable {
//    {
//        "code": "УК_RI_ОВП",
//            "name": "Оплата в приложении, RI",
//            "changeable": true
//    }
    @SerializedName("code")
    public String code;

    @SerializedName("name")
    public String name;

    /**
     * Primitive, so a missing key reads as false.
     */
    @SerializedName("changeable")
    public boolean changeable;

}
