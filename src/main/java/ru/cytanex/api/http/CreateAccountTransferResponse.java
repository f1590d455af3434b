/*
 * Reads the create_account_transfer reply, whose single optional payment element becomes a
 * Payment.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Payment;

@Root(name = "create_account_transfer")
public class CreateAccountTransferResponse extends HttpModel {

    @Element(name = "payment", required = false)
    public Payment payment;

}
