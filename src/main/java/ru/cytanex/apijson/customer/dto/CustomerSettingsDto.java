/*
 * Gson-mapped settings that hold a map from each channel key to a list of strings.
 */
package ru.cytanex.apijson.customer.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class CustomerSettingsDto {

    @SerializedName("channels")
    public Map<String, List<String>> channels;
}
