/*
 * Serializable request sending a uuid under JSON key serverUuid, though the field is named uuid.
 */
package ru.cytanex.apijson.ebs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CancelAuthByQr implements Serializable {

    @SerializedName("serverUuid")
    public String uuid;

    public CancelAuthByQr(String uuid) {
        this.uuid = uuid;
    }
}
