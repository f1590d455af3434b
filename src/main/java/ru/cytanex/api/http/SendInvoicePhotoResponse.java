/*
 * Reads the Invoice returned in the invoice element of the send_invoice_photo reply; null if
 * absent.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Invoice;

@Root(name = "send_invoice_photo")
public class SendInvoicePhotoResponse extends HttpModel {

    @Element(name = "invoice", required = false)
    public Invoice invoice;

}
