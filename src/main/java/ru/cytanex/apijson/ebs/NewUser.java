/*
 * Serializable profile of a new user: name, gender, birth details, citizenship, identity document
 * fields, inn and snils numbers, contacts, and residence and registration addresses. Every field
 * is an object type, so anything missing from the JSON stays null.
 */
package ru.cytanex.apijson.ebs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewUser implements Serializable {
    
    @SerializedName("firstName")
    public String firstName;

    @SerializedName("lastName")
    public String lastName;

    @SerializedName("middleName")
    public String middleName;

    @SerializedName("gender")
    public String gender;

    /**
     * Dates stay as strings in whatever format the server sends.
     */
    @SerializedName("birthDate")
    public String birthDate;

    @SerializedName("birthPlace")
    public String birthPlace;

    @SerializedName("citizenship")
    public String citizenship;

    @SerializedName("docIssueId")
    public String docIssueId;

    @SerializedName("docIssuedBy")
    public String docIssuedBy;

    @SerializedName("docIssueDate")
    public String docIssueDate;

    @SerializedName("docNumber")
    public String docNumber;

    @SerializedName("docSeries")
    public String docSeries;

    @SerializedName("inn")
    public String inn;

    @SerializedName("snils")
    public String snils;

    @SerializedName("phone")
    public String phone;

    @SerializedName("email")
    public String email;

    /**
     * Boxed, so null is distinct from false.
     */
    @SerializedName("needRetry")
    public Boolean needRetry;

    /**
     * Each address comes twice: as a flat string here and as a structured Address below.
     */
    @SerializedName("resFullAddress")
    public String resFullAddress;

    @SerializedName("regFullAddress")
    public String regFullAddress;

    @SerializedName("regAddress")
    public Address regAddress;

    @SerializedName("resAddress")
    public Address resAddress;

}
