/*
 * Request body that names an import by uid and can carry a firstPayment flag.
 */
package ru.cytanex.apijson.payment.http.request;

import com.google.gson.annotations.SerializedName;

public class PaymentImportRequest {

    @SerializedName("uid")
    public String uid;

    /**
     * A boxed Boolean that the no-arg and uid-only constructors leave null, so by default Gson
     * omits the key instead of writing false.
     */
    @SerializedName("firstPayment")
    public Boolean firstPayment;

    public PaymentImportRequest() {

    }

    public PaymentImportRequest(String uid) {
        this.uid = uid;
    }

    public PaymentImportRequest(String uid, Boolean firstPayment) {
        this.uid = uid;
        this.firstPayment = firstPayment;
    }

}
