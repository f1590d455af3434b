/*
 * One page of dictionary rows, each a string-to-string map, plus a row count.
 */
package ru.cytanex.apijson.dictionary;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectionResponse {
    @SerializedName("data")
    public ArrayList<HashMap<String, String>> data;

    @SerializedName("countRow")
    public Integer countRow;
}
