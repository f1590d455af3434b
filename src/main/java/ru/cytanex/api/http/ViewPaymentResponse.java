/*
 * Reply for view_payment holding one payment whose concrete class depends on which element the
 * server sends.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementUnion;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.CurrencyExchangePayment;
import ru.cytanex.api.model.Inpayment;
import ru.cytanex.api.model.Payment;

@Root(name = "view_payment")
public class ViewPaymentResponse extends HttpModel {

    /**
     * Whichever of payment, inpayment or currency_exchange appears is read into Payment, Inpayment
     * or CurrencyExchangePayment; callers tell the kinds apart by checking the runtime class of
     * payment.
     */
    @ElementUnion({
            @Element(required = false, name = "payment", type = Payment.class),
            @Element(required = false, name = "inpayment", type = Inpayment.class),
            @Element(required = false, name = "currency_exchange", type = CurrencyExchangePayment.class)
    })
    public Payment payment;

}
