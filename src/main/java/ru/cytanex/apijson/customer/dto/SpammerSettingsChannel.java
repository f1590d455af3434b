/*
 * Gson-mapped notification channel with a name and an enumType string, plus the string constants
 * PUSH_SMS and EMAIL.
 */
package ru.cytanex.apijson.customer.dto;

import com.google.gson.annotations.SerializedName;

public class SpammerSettingsChannel {

  @SerializedName("name")
  public String name;
  @SerializedName("enumType")
  public String enumType;

  public static final String PUSH_SMS = "PUSH_SMS";
  public static final String EMAIL = "EMAIL";
}
