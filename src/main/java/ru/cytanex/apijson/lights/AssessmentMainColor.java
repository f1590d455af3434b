/*
 * Gson maps the JSON key color into a single nullable string.
 */
package ru.cytanex.apijson.lights;

import com.google.gson.annotations.SerializedName;

public class AssessmentMainColor {

    @SerializedName("color") public String color;

}
