/*
 * Wraps the ordersProtocol list of import results. Java serialization needs both the list and its
 * ImportOrderProtocol elements to be serializable.
 */
package ru.cytanex.apijson.payment.http.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.cytanex.apijson.payment.dto.ImportOrderProtocol;

public class PaymentImportResultResponse implements Serializable {

    @SerializedName("ordersProtocol")
    public List<ImportOrderProtocol> ordersProtocol;

}
