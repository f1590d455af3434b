/*
 * Reads the create_payment_from_qr reply into a Payment. The class is Serializable and serves as
 * the base of the raw QR reply.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Payment;

@Root(name = "create_payment_from_qr")
public class CreatePaymentFromQrResponse extends HttpModel implements Serializable {

    @Element(name = "payment", required = false)
    public Payment payment;

}
