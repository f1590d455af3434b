/*
 * Gson-mapped customer profile with ids, names, tax and registry codes, type, gender, photo link
 * and the relation to other customers. The flags current, isDefault, isResident and isCorporate
 * are primitive booleans, so a missing key reads as false rather than null. The id is a boxed Long
 * that can be null. directRelatedCustomerId is a String while id is a Long, so comparing the two
 * needs a conversion.
 */
package ru.cytanex.apijson.customer.dto;

import com.google.gson.annotations.SerializedName;

public class Customer {

    @SerializedName("id")
    public Long id;

    @SerializedName("name")
    public String name;

    @SerializedName("relationType")
    public String relationType;

    @SerializedName("current")
    public boolean current;

    @SerializedName("isDefault")
    public boolean isDefault;

    @SerializedName("directRelatedCustomerId")
    public String directRelatedCustomerId;

    @SerializedName("isResident")
    public boolean isResident;

    @SerializedName("bankSystemId")
    public String bankSystemId;

    @SerializedName("inn")
    public String inn;

    @SerializedName("kpp")
    public String kpp;

    @SerializedName("okpo")
    public String okpo;

    @SerializedName("snils")
    public String snils;

    @SerializedName("type")
    public String type;

    @SerializedName("gender")
    public String gender;

    @SerializedName("shortName")
    public String shortName;

    @SerializedName("englishName")
    public String englishName;

    @SerializedName("photoUrl")
    public String photoUrl;

    @SerializedName("isCorporate")
    public boolean isCorporate;
}
