/*
 * Petition categories as Gson reads them from JSON; every wire name equals its constant name,
 * including the lowercase abs_statements, and unknown values deserialize to null.
 */
package ru.cytanex.apijson.petitions.http.dto;

import com.google.gson.annotations.SerializedName;

public enum PetitionCategory {
    // Обмен валют
    @SerializedName("CURRENCY_EXCHANGE")
    CURRENCY_EXCHANGE,
    @SerializedName("CUSTOM_PETITION")
    CUSTOM_PETITION,
    // Вклады
    @SerializedName("DEPOSIT_PETITIONS")
    DEPOSIT_PETITIONS,
    // Кредиты
    @SerializedName("LOAN_PETITIONS")
    LOAN_PETITIONS,
    @SerializedName("CURRENCY_TRANSFER")
    CURRENCY_TRANSFER,
    // Выписка из АБС
    @SerializedName("abs_statements")
    abs_statements
}
