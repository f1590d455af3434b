/*
 * Gson maps a petition history entry's fieldValues into a plain Object, leaving its shape untyped.
 */
package ru.cytanex.apijson.petitions.http.dto;

import com.google.gson.annotations.SerializedName;

public class PetitionHistoryUniversal extends AbstractPetitionHistory {
    @SerializedName("fieldValues")
    public Object fieldValues;
}
