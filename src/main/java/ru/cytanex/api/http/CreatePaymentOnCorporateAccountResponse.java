/*
 * Maps the reply under the create_payment_on_corporate_account root, carrying an optional payment
 * element read into the model Payment rather than the request's nested type.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Payment;

@Root(name = "create_payment_on_corporate_account")
public class CreatePaymentOnCorporateAccountResponse extends HttpModel {
	@Element(name = "payment", required = false)
	public Payment payment;
}
