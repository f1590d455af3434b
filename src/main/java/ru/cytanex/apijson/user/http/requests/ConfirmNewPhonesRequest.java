/*
 * Request body naming a field, a session item code and a petition id; its three fields and JSON
 * keys are the same as the first three of VerifyNewPhonesRequest.
 */
package ru.cytanex.apijson.user.http.requests;

import com.google.gson.annotations.SerializedName;

public class ConfirmNewPhonesRequest {
    /**
     * Название поля
     */
    @SerializedName("fieldName")
    public String fieldName;

    /**
     * Код сессии
     */
    @SerializedName("itemCode")
    public String itemCode;

    /**
     * Идентификатор заявки
     */
    @SerializedName("petitionId")
    public String petitionId;

    public ConfirmNewPhonesRequest(String fieldName, String itemCode, String petitionId) {
        this.fieldName = fieldName;
        this.itemCode = itemCode;
        this.petitionId = petitionId;
    }
}
