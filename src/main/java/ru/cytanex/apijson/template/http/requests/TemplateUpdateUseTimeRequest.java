/*
 * Request body carrying one id, sent under the JSON key "id".
 */
package ru.cytanex.apijson.template.http.requests;

import com.google.gson.annotations.SerializedName;

public class TemplateUpdateUseTimeRequest {
    /**
     * id
     */
    @SerializedName("id")
    public String id;
}
