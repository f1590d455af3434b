/*
 * Request for get_custom_combo_field that sends the session id and a field element naming the
 * combo field and its type-document; all of these are optional.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "get_custom_combo_field")
public class GetCustomComboFieldRequest extends HttpModel {

	@Element(name = "session_id", required = false)
	public String sessionId;
	@Element(name = "field", required = false)
	public Field field;

	public static class Field {

		@Element(name = "name", required = false)
		public String name;
		@Element(name = "type-document", required = false)
		public String typeDocument;
	}
}
