/*
 * Reads a last_payments reply into one list of payments. Simple maps each child element by its
 * name to Payment, Inpayment or CurrencyExchangePayment, keeping them in document order.
 */
package ru.cytanex.api.http;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.CurrencyExchangePayment;
import ru.cytanex.api.model.Inpayment;
import ru.cytanex.api.model.Payment;

@Root(name = "last_payments")
public class LastPaymentsResponse extends HttpModel {
    @ElementListUnion({
            @ElementList(entry="payment", type=Payment.class, required=false, inline=true),
            @ElementList(entry="inpayment", type=Inpayment.class, required=false, inline=true),
            @ElementList(entry="currency_exchange", type= CurrencyExchangePayment.class, required=false, inline=true),
    })
    public List<Payment> lastPayments = new ArrayList<>(0);
}
