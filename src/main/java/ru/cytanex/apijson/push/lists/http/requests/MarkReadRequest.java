/*
 * Request body that marks one notification with a state, along with search criteria given as
 * string pairs.
 */
package ru.cytanex.apijson.push.lists.http.requests;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class MarkReadRequest {

    @SerializedName("id")
    public Long id;

    @SerializedName("state")
    public String state;

    @SerializedName("search")
    public HashMap<String, String> search;

    /**
     * Stores the three values as given; the search map is kept by reference rather than copied.
     */
    public MarkReadRequest(Long id, String state, HashMap<String, String> search) {
        this.id = id;
        this.state = state;
        this.search = search;
    }

}
