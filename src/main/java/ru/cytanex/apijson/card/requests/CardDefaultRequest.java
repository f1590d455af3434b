/*
 * Gson request body that selects a card by its string id.
 */
package ru.cytanex.apijson.card.requests;

import com.google.gson.annotations.SerializedName;

public class CardDefaultRequest {

    @SerializedName("cardId")
    public String cardId;
}
