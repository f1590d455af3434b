/*
 * Response holding a payee account and name as two strings, read by Gson and Java-serializable.
 */
package ru.cytanex.apijson.payment.http.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentPayeeRequisitesResponse implements Serializable {

    @SerializedName("account")
    public String account;

    @SerializedName("name")
    public String name;

}
