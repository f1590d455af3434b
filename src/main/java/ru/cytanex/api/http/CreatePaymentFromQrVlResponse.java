/*
 * Reads the create_payment_from_qr_vl reply, whose optional payment element becomes a Payment.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Payment;

@Root(name = "create_payment_from_qr_vl")
public class CreatePaymentFromQrVlResponse extends HttpModel {

    @Element(name = "payment", required = false)
    public Payment payment;

}
