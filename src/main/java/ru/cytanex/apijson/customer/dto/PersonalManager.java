/*
 * Gson-mapped contact details for a personal manager and the head manager. Both have a name and a
 * phone, but only the first has an email; all values are plain strings.
 */
package ru.cytanex.apijson.customer.dto;

import com.google.gson.annotations.SerializedName;

public class PersonalManager {

    @SerializedName("contactManagerName")
    public String contactManagerName;
    @SerializedName("contactManagerPhone")
    public String contactManagerPhone;
    @SerializedName("contactManagerEmail")
    public String contactManagerEmail;
    @SerializedName("headContactManagerName")
    public String headContactManagerName;
    @SerializedName("headContactManagerPhone")
    public String headContactManagerPhone;
}
