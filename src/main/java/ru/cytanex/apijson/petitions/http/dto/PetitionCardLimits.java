/*
 * Card limit petition data holding card, order and limit-list fields; it has the same fields and
 * JSON keys as CardLimitFields but is a separate, unrelated type.
 */
package ru.cytanex.apijson.petitions.http.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PetitionCardLimits implements Serializable {
    @SerializedName("number")
    public String number;
    @SerializedName("cardNumber")
    public String cardNumber;
    @SerializedName("maskedCardPan")
    public String maskedCardPan;
    @SerializedName("orderDate")
    public String orderDate;
    @SerializedName("allLimits")
    public List<CardLimit> allLimits;

    public PetitionCardLimits() {
    }
}
