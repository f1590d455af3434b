/*
 * Gson-mapped response holding one primitive int smevCheck value, 0 when the key is absent.
 */
package ru.cytanex.apijson.smev.responses;

import com.google.gson.annotations.SerializedName;

public class SmevCheckResponse {

  @SerializedName("smevCheck")
  public int smevCheck;

}
