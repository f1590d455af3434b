/*
 * Gson-mapped assessment holding two indicators and a cooperation period; absent indicators stay
 * null, while a missing cooperationPeriod becomes zero.
 */
package ru.cytanex.apijson.assessment.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssessmentResponse implements Serializable {

    @SerializedName("integralIndicator")
    public AssessmentIndicator integralIndicator;
    @SerializedName("cooperationPeriod")
    public int cooperationPeriod;
    @SerializedName("riskLevel")
    public AssessmentIndicator riskLevel;

}
