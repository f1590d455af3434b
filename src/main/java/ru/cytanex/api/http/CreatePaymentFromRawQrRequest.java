/*
 * Carries the create_payment_from_raw_qr request, with the QR text in an element named QR.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "create_payment_from_raw_qr")
public class CreatePaymentFromRawQrRequest extends HttpModel {

    @Element(name = "QR", required = false)
    public String qr;

}
