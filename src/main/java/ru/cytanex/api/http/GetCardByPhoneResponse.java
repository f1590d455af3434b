/*
 * Reply to get_card_by_phone with the card number and personalFio as optional strings; the element
 * names stay in camelCase exactly as they appear in the XML.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "get_card_by_phone")
public class GetCardByPhoneResponse extends HttpModel {

	@Element(name = "cardNumber", required = false)
	public String cardNumber;
	@Element(name = "personalFio", required = false)
	public String personalFio;
}
