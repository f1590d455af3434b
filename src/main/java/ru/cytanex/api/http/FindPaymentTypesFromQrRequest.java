/*
 * Request for find_payment_types_from_qr; both elements keep the default required setting, so each
 * one must be non-null when written.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "find_payment_types_from_qr")
public class FindPaymentTypesFromQrRequest extends HttpModel {

	@Element(name = "session_id")
	public String sessionId;
	@Element(name = "QR")
	public String qr;

}
