/*
 * Gson request body that carries one card id, which is set only through the constructor.
 */
package ru.cytanex.apijson.card.requests;

import com.google.gson.annotations.SerializedName;

public class CreditCardInfoRequest {
    @SerializedName("cardId")
    String cardId;

    public CreditCardInfoRequest(String cardId) {
        this.cardId = cardId;
    }
}
