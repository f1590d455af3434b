/*
 * Reads the create_invoice_presented reply, returning the invoice in the same InvoicePresented
 * shape that the request sends.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.InvoicePresented;

@Root(name = "create_invoice_presented")
public class CreateInvoicePresentedResponse extends HttpModel {

    @Element(name = "invoice", required = false)
    public InvoicePresented invoice;

}
