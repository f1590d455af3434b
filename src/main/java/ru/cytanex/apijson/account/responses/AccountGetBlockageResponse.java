/*
 * Holds either a list of account blockages or a pending flag, chosen from the shape of the JSON by
 * the nested Deserializer, which Gson uses only when it is registered for this type. A JSON array
 * fills accountBlockages and leaves pending null; an object fills only pending, from its status
 * key.
 */
package ru.cytanex.apijson.account.responses;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import ru.cytanex.apijson.account.dto.AccountBlockage;

public class AccountGetBlockageResponse {

    public Boolean pending;
    public List<AccountBlockage> accountBlockages;

    public static class Deserializer implements JsonDeserializer<AccountGetBlockageResponse> {
        @Override
        public AccountGetBlockageResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

            Gson gson = new Gson();
            AccountGetBlockageResponse response = new AccountGetBlockageResponse();

            if (json.isJsonArray()) {
                List<AccountBlockage> accountBlockages = gson.fromJson(json, new TypeToken<List<AccountBlockage>>() {
                }.getType());
                response.accountBlockages = accountBlockages;

            } else if (json.isJsonObject()) {
                JsonObject jsonObject = json.getAsJsonObject();
                // For example, status "Pending" gives true and "done" gives false; an object
                // without status leaves both fields null, and so does any other JSON shape.
                if (jsonObject.has("status")) {
                    response.pending = "pending".equalsIgnoreCase(jsonObject.get("status").getAsString());
                }
            }

            return response;

        }
    }

}
