/*
 * Three nullable Boolean flags keyed green, red and yellow; Gson leaves any key missing from the
 * JSON as null.
 */
package ru.cytanex.apijson.lights;

import com.google.gson.annotations.SerializedName;

public class ColorStatements {

    @SerializedName("green") public Boolean green;
    @SerializedName("red") public Boolean red;
    @SerializedName("yellow") public Boolean yellow;

}
