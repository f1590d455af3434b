/*
 * Petition history entry whose fieldValues arrive as a list of CustomDocumentField objects rather
 * than a string map.
 */
package ru.cytanex.apijson.petitions.http.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomPetitionHistory extends AbstractPetitionHistory {
    @SerializedName("fieldValues")
    public List<CustomDocumentField> fieldValues;
}
