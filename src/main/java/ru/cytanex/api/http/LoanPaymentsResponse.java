/*
 * Reads a loan_payments reply. Past payments come from a wrapping payments element of payment
 * entries, and the upcoming one comes from next_payment; both stay null when absent.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.LoanNextPayment;
import ru.cytanex.api.model.LoanPayment;

@Root(name = "loan_payments")
public class LoanPaymentsResponse extends HttpModel {
    @ElementList(entry = "payment", name = "payments", required = false)
    public List<LoanPayment> payments;

    @Element(name = "next_payment", required = false)
    public LoanNextPayment nextPayment;
}
