/*
 * Request body under the create_payment root: a model Payment element plus session_id, both
 * optional and left out of the XML when null.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Payment;

@Root(name = "create_payment")
public class CreatePaymentRequest extends HttpModel {
	@Element(name = "payment", required = false)
	public Payment payment;

	@Element(name = "session_id", required = false)
	public String sessionId;
}
