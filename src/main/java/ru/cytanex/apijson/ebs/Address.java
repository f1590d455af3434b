/*
 * Serializable postal address: a one-line form, a full form, and separate country, house,
 * building, frame and flat parts, all strings.
 */
package ru.cytanex.apijson.ebs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Address implements Serializable {
    @SerializedName("addressStr")
    public String addressStr;

    @SerializedName("building")
    public String building;

    @SerializedName("country")
    public String country;

    @SerializedName("flat")
    public String flat;

    @SerializedName("frame")
    public String frame;

    @SerializedName("fullAddress")
    public String fullAddress;

    @SerializedName("house")
    public String house;
}
