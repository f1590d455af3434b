/*
 * Gson maps the JSON success flag into a nullable Boolean, which stays null when the key is
 * absent.
 */
package ru.cytanex.apijson.lights;

import com.google.gson.annotations.SerializedName;

public class CheckFocusReportResponse {

    @SerializedName("success") public Boolean success;

}
