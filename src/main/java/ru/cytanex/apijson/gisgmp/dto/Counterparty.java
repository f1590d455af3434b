package ru.cytanex.apijson.gisgmp.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Представляет информацию о реквизитах получателя платежа
 */
public class Counterparty {
    /**
     * Наименование получателя
     */
    @SerializedName("name")
    public String name;

    /**
     * ИНН получателя
     */
    @SerializedName("inn")
    public String inn;

    /**
     * КПП получателя
     */
    @SerializedName("kpp")
    public String kpp;

    /**
     * Номер счёта получателя платежа
     */
    @SerializedName("account")
    public String account;

    /**
     * БИК банка
     */
    @SerializedName("bankBic")
    public String bankBic;

    /**
     * Корреспондентский счет банка получателя
     */
    @SerializedName("bankCorrespondentAccount")
    public String corr;
}
