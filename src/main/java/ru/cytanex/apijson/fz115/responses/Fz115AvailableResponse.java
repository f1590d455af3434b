/*
 * Gson reply model with one flag; a missing key leaves false.
 */
package ru.cytanex.apijson.fz115.responses;

import com.google.gson.annotations.SerializedName;

public class Fz115AvailableResponse {
    @SerializedName("available")
    public boolean available;
}
