/*
 * Gson-mapped visible event that holds a name and a string id.
 */
package ru.cytanex.apijson.customer.dto;

import com.google.gson.annotations.SerializedName;

public class SpammerSettingsVisibleEvent {

    @SerializedName("name")
    public String name;
    @SerializedName("id")
    public String id;
}
