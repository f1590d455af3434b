/*
 * Reply listing candidate Template entries, each a template element placed directly under the
 * root; with none present, the list stays null.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Template;

@Root(name = "find_payment_types_from_qr")
public class FindPaymentTypesFromQrResponse extends HttpModel {

	@ElementList(entry = "template", inline = true, required = false)
	public List<Template> templates;

}
