/*
 * Request body that combines the number and typeCode pair with a serviceInfoId and a list of
 * name/value fields, which Gson writes as nested JSON objects.
 */
package ru.cytanex.apijson.payment.http.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecalcCountersRequest {

    @SerializedName("number")
    public String number;

    @SerializedName("typeCode")
    public String typeCode;

    @SerializedName("serviceInfoId")
    public String serviceInfoId;

    @SerializedName("fields")
    public List<Field> fields;

    /**
     * One entry of the fields array, written as an object with name and value keys; every value
     * travels as a string.
     */
    public static class Field {

        @SerializedName("name")
        public String name;

        @SerializedName("value")
        public String value;

        public Field(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

}
