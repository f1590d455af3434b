/*
 * Carries packageId, plus the Java field signature, which is sent under the JSON key
 * authSignature.
 */
package ru.cytanex.apijson.msign.http.requests;

import com.google.gson.annotations.SerializedName;

// Запрос на подтверждение
public class MsignConfirmRequest {

    @SerializedName("packageId") public String packageId;
    @SerializedName("authSignature") public String signature;

}
