/*
 * Holds one document's import result read through Gson: ids, number and date as strings, plus both
 * statuses and any exception message.
 */
package ru.cytanex.apijson.payment.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImportOrderProtocol implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("incorrectId")
    public String incorrectId;   //ID Ошибочно импортированных документов

    @SerializedName("number")
    public String number;   //Номер документа

    @SerializedName("date")
    public String date;    //Дата документа

    /**
     * Both statuses are free strings; no set of allowed values is enforced here.
     */
    @SerializedName("documentStatus")
    public String documentStatus;

    @SerializedName("importStatus")
    public String importStatus;

    @SerializedName("exceptionMessage")
    public String exceptionMessage;

}
