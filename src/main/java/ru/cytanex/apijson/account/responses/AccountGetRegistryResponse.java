/*
 * Maps a registry reply into either a list of registry entries or a pending flag through the
 * nested Deserializer, which Gson uses only when it is registered for this type. An array becomes
 * accountRegistries; an object sets pending from its status key.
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

import ru.cytanex.apijson.account.dto.AccountRegistry;

public class AccountGetRegistryResponse {
    
    public Boolean pending;
    public List<AccountRegistry> accountRegistries;

    public static class Deserializer implements JsonDeserializer<AccountGetRegistryResponse> {
        @Override
        public AccountGetRegistryResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

            // A fresh plain Gson parses the list, so adapters registered on the outer Gson do not
            // apply to the AccountRegistry entries.
            Gson gson = new Gson();
            AccountGetRegistryResponse response = new AccountGetRegistryResponse();

            if (json.isJsonArray()) {
                List<AccountRegistry> accountRegistries = gson.fromJson(json, new TypeToken<List<AccountRegistry>>() {
                }.getType());
                response.accountRegistries = accountRegistries;

            } else if (json.isJsonObject()) {
                JsonObject jsonObject = json.getAsJsonObject();
                // Any status other than pending, in any letter case, gives false.
                if (jsonObject.has("status")) {
                    response.pending = "pending".equalsIgnoreCase(jsonObject.get("status").getAsString());
                }
            }

            return response;

        }
    }
}
