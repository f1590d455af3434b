/*
 * Gson-mapped card limit response that pairs a type name with a nested CardLimitFields object and
 * is marked Serializable.
 */
package ru.cytanex.apijson.petitions.http.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.cytanex.apijson.petitions.http.dto.CardLimitFields;

public class CardLimitsResponse implements Serializable {

    @SerializedName("typeName")
    public String typeName;

    @SerializedName("fields")
    public CardLimitFields fields;
}
