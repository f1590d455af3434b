/*
 * Request body asking to export the statement named by ticket in one DataFormatType; Gson writes
 * the enum under key type using its serialized name, such as pdf.
 */
package ru.cytanex.apijson.loan.http.requests;

import com.google.gson.annotations.SerializedName;

import ru.cytanex.apijson.loan.http.dto.DataFormatType;

public class ExportStatementRequest {
    @SerializedName("type") DataFormatType dataFormatType;
    @SerializedName("ticket") String ticket;

    public ExportStatementRequest(String ticket, DataFormatType dataFormatType) {
        this.dataFormatType = dataFormatType;
        this.ticket = ticket;
    }
}
