/*
 * Reply under the create_payment root; payment stays null when the element is absent.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Payment;

@Root(name = "create_payment")
public class CreatePaymentResponse extends HttpModel {
	@Element(name = "payment", required = false)
	public Payment payment;
}
