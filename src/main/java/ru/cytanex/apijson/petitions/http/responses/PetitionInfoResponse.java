/*
 * Holds a petition's details read from JSON, where the fields member cannot be filled by plain
 * Gson mapping and is built by the nested Deserializer instead. The deserializer first maps every
 * other member with a fresh Gson. It then reads "fields" either as an array of named entries, each
 * turned into a CustomDocumentField with an optional option list, or as an object, turned into a
 * generic map. getIdField later reads the "id" entry of whichever map was built.
 */
package ru.cytanex.apijson.petitions.http.responses;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import ru.cytanex.apijson.petitions.http.dto.AvailableActions;
import ru.cytanex.apijson.petitions.http.dto.CustomDocumentField;
import ru.cytanex.apijson.petitions.http.dto.PetitionTypeInfo;

public class PetitionInfoResponse<T> {

    /**
     * JSON key of the option list inside an array-form field entry.
     */
    private static final String FROM = "from";

    private static final String KEY = "key";

    /**
     * Names both an option item's value and the field entry's own value, which is checked before
     * the entry is mapped.
     */
    private static final String VALUE = "value";

    /**
     * Entries without this key are dropped, and its value becomes the map key.
     */
    private static final String NAME = "name";

    // Filled by Deserializer, not by plain Gson mapping
    public transient LinkedHashMap<String, T> fields;

    @SerializedName("typeName")
    public String typeName;

    @SerializedName("state")
    public String state;

    @SerializedName("stateInfo")
    public String stateInfo;

    @SerializedName("signatures")
    public List<HashMap<String, String>> signature;

    @SerializedName("typeInfo")
    public PetitionTypeInfo typeInfo;

    @SerializedName("availableActions")
    public AvailableActions availableActions;


    /**
     * Takes effect only when registered for PetitionInfoResponse on a Gson builder; since T is not
     * known here, fields ends up holding either CustomDocumentField values or generic values.
     */
    public static class Deserializer implements JsonDeserializer<PetitionInfoResponse> {
        @Override
        public PetitionInfoResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {

            // A fresh Gson without this deserializer is used, so the mapping below does not call
            // back into deserialize; the transient fields member is skipped and stays null.
            final Gson gson = new Gson();
            PetitionInfoResponse response = gson.fromJson(json, new TypeToken<PetitionInfoResponse>() {}.getType());
            JsonObject jsonNode = json.getAsJsonObject();

            // Without a "fields" key, or with a primitive or null there, fields stays null and
            // getIdField returns null.
            if (jsonNode.has("fields")) {
                JsonElement fieldsNode = jsonNode.get("fields");
                if (fieldsNode.isJsonArray()) {
                    response.fields = new LinkedHashMap<String, Object>();
                    for (JsonElement element : fieldsNode.getAsJsonArray()) {
                        // Each array element must be a JSON object; entries that lack a name are
                        // skipped.
                        if (!element.getAsJsonObject().has(NAME)) {
                            continue;
                        }
                        // Keeps entries whose value is missing, primitive or JSON null; entries
                        // whose value is an object or array are skipped.
                        if(!element.getAsJsonObject().has(VALUE) || element.getAsJsonObject().get(VALUE).isJsonPrimitive() || element.getAsJsonObject().get(VALUE).isJsonNull()) {}
                        else continue;
                        LinkedHashMap<String, String> from = new LinkedHashMap<>();
                        // Reads a "from" array into key-to-value pairs in array order, leaving out
                        // items that are not objects, lack key or value, or have a non-primitive
                        // value; for [{"key":"a","value":"1"},{"key":"b"}] only a→1 is kept.
                        if (element.getAsJsonObject().has(FROM) && element.getAsJsonObject().get(FROM).isJsonArray()) {
                            for (JsonElement item : element.getAsJsonObject().getAsJsonArray(FROM)) {
                                if (!item.isJsonObject() || !item.getAsJsonObject().has(KEY) || !item.getAsJsonObject().has(VALUE)
                                ) {
                                    continue;
                                }
                                String key = item.getAsJsonObject().get(KEY).getAsString();
                                if(item.getAsJsonObject().get(VALUE).isJsonPrimitive() ) {
                                    String value = item.getAsJsonObject().get(VALUE).getAsString();
                                    from.put(key, value);
                                }
                            }
                            // The array is removed before mapping, so Gson never maps it and the
                            // parsed pairs are attached afterwards; this changes the passed-in
                            // JSON tree.
                            element.getAsJsonObject().remove(FROM);
                        }
                        CustomDocumentField fields = gson.fromJson(element, CustomDocumentField.class);
                        // Only a non-empty option list is attached, and a field with options but
                        // no control type gets COMBO_NO_KEY.
                        if (!from.isEmpty()) {
                            fields.from = from;
                            fields.controlType = fields.controlType == null ? CustomDocumentField.ControlType.COMBO_NO_KEY : fields.controlType;
                        }
                        // Keyed by name, which must be a primitive; a repeated name replaces the
                        // earlier value but keeps the first position in the order.
                        response.fields.put(element.getAsJsonObject().getAsJsonPrimitive(NAME).getAsString(), fields);
                    }
                } else if (fieldsNode.isJsonObject()) {
                    // Object form maps each property to a generic value, so JSON numbers arrive as
                    // Double, which getIdField converts.
                    response.fields = new Gson().fromJson(fieldsNode, new TypeToken<LinkedHashMap<String, Object>>() {
                    }.getType());
                }
            }

            return response;
        }
    }



    /**
     * Returns the "id" entry as text: null when fields is null or empty or has no id, a String as
     * is, and a Double truncated to a long, so 1042.0 gives "1042" and 7.9 gives "7"; any other
     * type, such as a CustomDocumentField from the array form, throws IllegalArgumentException.
     */
    public String getIdField() {
        if (fields == null || fields.isEmpty()) {
            return null;
        }
        T id = fields.get("id");

        if (id == null) {
            return null;
        } else if (id instanceof String) {
            return (String)id;
        } else if (id instanceof Double) {
            return String.valueOf(((Double)id).longValue());
        } else {
            throw new IllegalArgumentException("paymentId type unsupported!");
        }
    }
}
