/*
 * Gson-mapped requisite entry holding a code, name and value, all plain strings.
 */
package ru.cytanex.apijson.account.dto;

import com.google.gson.annotations.SerializedName;

public class AccountRequisite {
    @SerializedName("code")
    public String code;
    @SerializedName("name")
    public String name;
    @SerializedName("value")
    public String value;
}
