/*
 * Reads a restore-check reply that arrives either as an object with a "phones" array of id/phone
 * entries or as a bare JSON array of phone strings. Deserializer must be registered for this type
 * on a Gson builder to take effect. Object input is handed to a separate plain Gson, so normal
 * field mapping applies. Array input is converted entry by entry into RestorePasswordPhone items.
 */
package ru.cytanex.apijson.restorePassword.http.responses;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ru.cytanex.apijson.restorePassword.dto.RestorePasswordPhone;

public class CheckRestoreResponse {
    @SerializedName(value = "phones")
    public List<RestorePasswordPhone> phones;

    /**
     * Кастомный Deserializator, который умеет парсить как массив, так и одиночный объект
     */
    public static class Deserializer implements JsonDeserializer<CheckRestoreResponse> {

        @Override
        public CheckRestoreResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A fresh Gson is used here, not the context, so parsing the object form never calls
            // this deserializer again and cannot recurse.
            Gson gson = new Gson();
            //Обычное представление
            if (json.isJsonObject()) {
                return gson.fromJson(json, CheckRestoreResponse.class);
            }

            //Представление в виде списка
            CheckRestoreResponse response = new CheckRestoreResponse();
            // A primitive, or any other input that is neither object nor array, returns this empty
            // list rather than a null phones field.
            response.phones = new ArrayList<>();
            if (json.isJsonArray()) {
                JsonArray array = json.getAsJsonArray();
                if (array != null && array.size() != 0) {
                    for (int i = 0; i < array.size(); i++) {
                        JsonElement element = array.get(i);
                        if (element.isJsonPrimitive()) {
                            RestorePasswordPhone phoneObj = new RestorePasswordPhone();
                            // The id is the array position, so ["a","b"] yields ids 0 and 1.
                            // Non-primitive elements such as objects or JSON null are skipped but
                            // still use up an index, so ids can have gaps.
                            phoneObj.id = i;
                            phoneObj.phone = element.getAsString();
                            response.phones.add(phoneObj);
                        }
                    }
                }
            }
            return response;
        }
    }
}
