/*
 * Card limit form data: identifying card and order fields plus the full list of CardLimit entries,
 * filled by Gson.
 */
package ru.cytanex.apijson.petitions.http.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CardLimitFields implements Serializable {
    @SerializedName("number")
    public String number;
    @SerializedName("cardNumber")
    public String cardNumber;
    @SerializedName("maskedCardPan")
    public String maskedCardPan;
    @SerializedName("orderDate")
    public String orderDate;
    /**
     * Null when the JSON has no allLimits key, so iterate only after a null check.
     */
    @SerializedName("allLimits")
    public List<CardLimit> allLimits;

    public CardLimitFields() {
    }
}
