/*
 * Reply to account_statement_document holding a payment element and an inpayment element, each
 * optional; whichever is absent stays null, so callers check both.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Inpayment;
import ru.cytanex.api.model.Payment;

@Root(name = "account_statement_document")
public class AccountStatementDocumentResponse extends HttpModel {

    @Element(name = "payment", required = false)
    public Payment payment;

    @Element(name = "inpayment", required = false)
    public Inpayment inpayment;
}
