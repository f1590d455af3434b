/*
 * Request under the edit_customer_ns root pairing session_id with a settings element mapped to the
 * model Settings.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Settings;

@Root(name = "edit_customer_ns")
public class EditCustomerNsRequest extends HttpModel {
	@Element(name = "session_id", required = false)
	public String sessionId;

	@Element(name = "settings", required = false)
	public Settings settings;
}
