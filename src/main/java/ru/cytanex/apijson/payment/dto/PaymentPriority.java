/*
 * Pairs a priority code with its description as Gson-mapped strings that also support Java
 * serialization.
 */
package ru.cytanex.apijson.payment.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentPriority implements Serializable {

    @SerializedName("code")
    public String code;   //Код очередности

    @SerializedName("description")
    public String description;   //Название очередности
}
