/*
 * Builds the loan_repayment request body: a payment_details element whose amount and currency are
 * attributes and whose loan, loan card and payer are child elements, plus the session id.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.Payer;

@Root(name = "loan_repayment")
public class LoanRepaymentRequest extends HttpModel {

    /**
     * Optional, so a null value is left out of the written XML.
     */
    @Element(name = "payment_details", required = false)
    public PaymentDetails paymentDetails;

    @Element(name = "session_id", required = false)
    public String sessionId;

    @Root
    public static class PaymentDetails {
        /**
         * The amount is sent as text exactly as set; no number formatting happens here.
         */
        @Attribute(name = "amount", required = false)
        public String amount;

        @Attribute(name = "currency", required = false)
        public String currency;

        @Element(name = "loan", required = false)
        public Loan loan;

        @Element(name = "loan_card", type = Card.class, required = false)
        public Card loanCard;

        @Element(name = "payer", required = false)
        public Payer payer;
    }

}
