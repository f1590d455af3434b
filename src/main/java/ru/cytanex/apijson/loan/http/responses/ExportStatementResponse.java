/*
 * Gson target for an export reply, holding a link string and a status string.
 */
package ru.cytanex.apijson.loan.http.responses;

import com.google.gson.annotations.SerializedName;

public class ExportStatementResponse {

    @SerializedName("link") public String link;
    @SerializedName("status") public String status;

}
