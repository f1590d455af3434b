/*
 * Gson target holding shortName, fullName, ogrn, inn and kpp as plain strings, with the
 * colorStatements key mapped into a nested ColorStatements object.
 */
package ru.cytanex.apijson.lights;

import com.google.gson.annotations.SerializedName;

public class LightsReportResponse {

    @SerializedName("shortName") public String shortName;
    @SerializedName("fullName") public String fullName;
    @SerializedName("ogrn") public String ogrn;
    @SerializedName("inn") public String inn;
    @SerializedName("kpp") public String kpp;
    @SerializedName("colorStatements") public ColorStatements colorStatements;

}
