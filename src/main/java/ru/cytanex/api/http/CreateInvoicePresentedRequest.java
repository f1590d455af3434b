/*
 * Carries the create_invoice_presented request, with the invoice as its single optional child
 * element of type InvoicePresented.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.InvoicePresented;

@Root(name = "create_invoice_presented")
public class CreateInvoicePresentedRequest extends HttpModel {

    @Element(name = "invoice", required = false)
    public InvoicePresented invoice;

}
