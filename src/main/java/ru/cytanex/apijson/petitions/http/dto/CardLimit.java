/*
 * One card limit as sent by the server, deserialized by Gson field by field.
 */
package ru.cytanex.apijson.petitions.http.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardLimit implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("limitClass")
    public String limitClass;
    @SerializedName("description")
    public String description;
    @SerializedName("currency")
    public String currency;
    @SerializedName("value")
    public String value;
    /**
     * maxValue is a Double while value and usedValue stay strings, so comparing them needs parsing
     * first.
     */
    @SerializedName("maxValue")
    public Double maxValue;
    /**
     * Boxed Boolean: null when the key is absent, so unboxing it without a check can throw.
     */
    @SerializedName("changeable")
    public Boolean changeable;
    @SerializedName("usedValue")
    public String usedValue;

    public CardLimit() {
    }
}
