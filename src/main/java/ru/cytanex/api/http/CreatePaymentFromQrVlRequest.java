/*
 * Carries the create_payment_from_qr_vl request. Unlike the optional payment_type, session_id
 * keeps the annotation's default required setting.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "create_payment_from_qr_vl")
public class CreatePaymentFromQrVlRequest extends HttpModel {

    @Element(name = "session_id")
    public String sessionId;

    @Element(name = "payment_type", required = false)
    public String paymentType;

}
