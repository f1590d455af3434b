/*
 * Paged dictionary lookup request: dictionary name, search substring, page offset and size,
 * optional filter map and list of fields to search.
 */
package ru.cytanex.apijson.dictionary;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class SelectionRequest {
    @SerializedName("dictName")
    public String dictName;
    @SerializedName("customerId")
    public String customerId;
    @SerializedName("documentType")
    public String documentType; // Идентификатор налогового документа
    @SerializedName("query")
    public String query; // Подстрока для поиска по полям списка
    @SerializedName("offset")
    public Integer offset; // Элемент, начиная с которого выгружается список
    @SerializedName("max")
    public Integer max; // Количество элементов, которое выгружается по запросу

    /**
     * Package-private, and sent under the JSON key filtringArg, not the field's spelling.
     */
    @SerializedName("filtringArg")
    Map<String,Object> filteringArg;
    @SerializedName("searchField")
    public List<String> searchField;

    /**
     * Takes max before offset; customerId and documentType are left null for callers to set
     * directly.
     */
    public SelectionRequest(String dictName, String query, Integer max, Integer offset, Map<String, Object> filteringArg, List<String> searchField) {
        this.dictName = dictName;
        this.query = query;
        this.offset = offset;
        this.max = max;
        this.filteringArg = filteringArg;
        this.searchField = searchField;
    }
}
