/*
 * Petition history entry whose fieldValues arrive as a JSON object read into a string-to-string
 * map that keeps the keys in insertion order.
 */
package ru.cytanex.apijson.petitions.http.dto;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

public class PetitionHistory extends AbstractPetitionHistory {
    @SerializedName("fieldValues")
    public LinkedHashMap<String, String> fieldValues;
}
