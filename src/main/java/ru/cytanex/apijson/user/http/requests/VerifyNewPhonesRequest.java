/*
 * Request body that sends the SMS code together with a field name, session item code and petition
 * id; the first three keys match ConfirmNewPhonesRequest, so a caller can pass the same three
 * values it used there.
 */
package ru.cytanex.apijson.user.http.requests;

import com.google.gson.annotations.SerializedName;

public class VerifyNewPhonesRequest {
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

    /**
     * Код подтверждения из смс
     */
    @SerializedName("smsOtp")
    public String smsOtp;

    public VerifyNewPhonesRequest(String fieldName, String itemCode, String petitionId, String smsOtp) {
        this.fieldName = fieldName;
        this.itemCode = itemCode;
        this.petitionId = petitionId;
        this.smsOtp = smsOtp;
    }
}
