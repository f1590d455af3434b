/*
 * Gson request body for one page of petition history: offset and max set the window, category,
 * type and filterType narrow the kind, and states and excludeStates filter by state. Unset fields
 * are null and, under Gson's default settings, are left out of the JSON.
 */
package ru.cytanex.apijson.petitions.http.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import ru.cytanex.apijson.petitions.http.dto.PetitionCategory;
import ru.cytanex.apijson.petitions.http.dto.PetitionViewFilter;

public class PetitionHistoryRequest {
    @SerializedName("offset")
    public Integer offset;
    @SerializedName("category")
    public List<PetitionCategory> category;
    @SerializedName("max")
    public Integer max;
    @SerializedName("type")
    public String type;
    @SerializedName("filterType")
    public PetitionViewFilter filterType;
    @SerializedName("states")
    public List<String> states;
    @SerializedName("excludeStates")
    public List<String> excludeStates;
    /**
     * The Java field searchFilter is sent under the key search, and Gson writes its map values by
     * their runtime types.
     */
    @SerializedName("search")
    public Map<String, Object> searchFilter;
}
