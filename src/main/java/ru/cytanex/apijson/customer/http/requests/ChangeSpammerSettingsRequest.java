/*
 * Gson request body that wraps one CustomerSettingsDto under the JSON key customerSettingsDto.
 */
package ru.cytanex.apijson.customer.http.requests;

import com.google.gson.annotations.SerializedName;

import ru.cytanex.apijson.customer.dto.CustomerSettingsDto;

public class ChangeSpammerSettingsRequest {

    @SerializedName("customerSettingsDto")
    public CustomerSettingsDto customerSettingsDto;

}
