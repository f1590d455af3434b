/*
 * Gson-mapped indicator with a numeric value, a color string and a show flag; missing primitives
 * default to zero and false.
 */
package ru.cytanex.apijson.assessment.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssessmentIndicator implements Serializable {
    @SerializedName("value")
    public double value;
    @SerializedName("color")
    public String color;
    @SerializedName("show")
    public boolean show;
}
