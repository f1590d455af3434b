/*
 * Request under the edit_customer_web_service root sending session_id and a webservice element
 * mapped to WebService; each is omitted when null.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.WebService;

@Root(name = "edit_customer_web_service")
public class EditCustomerWebServiceRequest extends HttpModel {
	@Element(name = "session_id", required = false)
	public String sessionId;

	/**
	 * Информация о веб-сервисе
	 */
	@Element(name = "webservice", required = false)
	public WebService webservice;
}
