/*
 * Reads the create_payment_from_raw_qr reply: the inherited payment plus an optional description
 * element.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "create_payment_from_raw_qr")
public class CreatePaymentFromRawQrResponse extends CreatePaymentFromQrResponse {

    @Element(name = "description", required = false)
    public String description;
}
