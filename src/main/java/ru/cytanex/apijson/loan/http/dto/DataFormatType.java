/*
 * Enumerates export formats; Gson writes and reads each constant by its @SerializedName value
 * rather than its constant name, so S1 travels as 1C and EXCEL as xls.
 */
package ru.cytanex.apijson.loan.http.dto;

import com.google.gson.annotations.SerializedName;

public enum DataFormatType {
    @SerializedName("1C") S1("1C" ,"формат 1С:Предприятие"),
    @SerializedName("pdf") PDF("pdf" ,"формат PDF"),
    @SerializedName("pdf_orders") PDF_ORDERS("pdf_orders" ,"формат PDF приложения выписки"),
    @SerializedName("xls") EXCEL("xls" ,"формат Excel"),
    @SerializedName("dbf") DBF("dbf" ,"формат DBF"),
    @SerializedName("csv") CSV("csv" ,"формат CSV"),
    @SerializedName("ufebs") UFEBS("ufebs" ,"формат УФЭБС"),
    @SerializedName("one_s") ONE_S("one_s" ,"формат one_s");


    public final String id;
    public final String description;

    DataFormatType(String id, String description) {
        this.id = id;
        this.description = description;
    }
}
