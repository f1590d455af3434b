package ru.cytanex.apijson.gisgmp.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Содержит реквизиты платежа
 */
public class TaxData {
    /**
     * КБК платежа
     */
    @SerializedName("kbk")
    public String kbk;

    /**
     * ОКАТО
     */
    @SerializedName("okato")
    public String okato;

    /**
     * Основание платежа
     */
    @SerializedName("reasonCode")
    public String reasonCode;

    /**
     * Код налогового периода
     */
    @SerializedName("period")
    public String period;

    /**
     * Номер документа
     */
    @SerializedName("documentNumber")
    public String documentNumber;

    /**
     * Дата документа
     */
    @SerializedName("documentDate")
    public String documentDate;

    /**
     * Статус плательщика
     */
    @SerializedName("status")
    public String status;

    /**
     * Payment target as sent by the server.
     */
    @SerializedName("target")
    public String target;

    /**
     * Тип платежа
     */
    @SerializedName("paymentType")
    public String paymentType;
}
