/*
 * Reply to get_customer_ns holding a Settings element, which stays null when the server sends
 * none.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Settings;

@Root(name = "get_customer_ns")
public class GetCustomerNsResponse extends HttpModel {

	@Element(name = "settings", required = false)
	public Settings settings;
}
