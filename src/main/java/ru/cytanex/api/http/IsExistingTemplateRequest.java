/*
 * Request for is_existing_template that sends the session id with a model Template, a different
 * type from EditPaymentTemplateRequest.Template.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Template;

@Root(name = "is_existing_template")
public class IsExistingTemplateRequest extends HttpModel {

	@Element(name = "session_id", required = false)
	public String sessionId;

	@Element(name = "template", required = false)
	public Template template;

}
