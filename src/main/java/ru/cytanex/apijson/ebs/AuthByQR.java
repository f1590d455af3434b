/*
 * Sends a confirmation uuid under confirmUuid; the field is package-private.
 */
package ru.cytanex.apijson.ebs;

import com.google.gson.annotations.SerializedName;

public class AuthByQR {

    @SerializedName("confirmUuid")
    String uuid;

    public AuthByQR(String uuid) {
        this.uuid = uuid;
    }
}
