/*
 * Wraps a list of PaymentPriority items, which Gson reads only from a JSON array under the key
 * result.
 */
package ru.cytanex.apijson.payment.http.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.cytanex.apijson.payment.dto.PaymentPriority;

public class PaymentPriorityListResponse implements Serializable {

    @SerializedName("result")
    public List<PaymentPriority> result;

}
