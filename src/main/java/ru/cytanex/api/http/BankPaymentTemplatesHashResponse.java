/*
 * Reads the single optional hash element of bank_payment_templates_hash as text.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "bank_payment_templates_hash")
public class BankPaymentTemplatesHashResponse extends HttpModel {

    @Element(name = "hash", required = false)
    public String hash;
}
