/*
 * Gson target holding one ticket string, the kind of value ExportStatementRequest takes.
 */
package ru.cytanex.apijson.loan.http.responses;

import com.google.gson.annotations.SerializedName;

public class Ticket {
    @SerializedName("ticket") public String ticket;
}
