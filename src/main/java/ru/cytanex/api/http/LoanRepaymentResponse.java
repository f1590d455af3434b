/*
 * Reads the payment created by a loan repayment from the payment element, leaving it null if
 * absent.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Payment;

@Root(name = "loan_repayment")
public class LoanRepaymentResponse extends HttpModel {

    @Element(name = "payment", required = false)
    public Payment payment;

}
