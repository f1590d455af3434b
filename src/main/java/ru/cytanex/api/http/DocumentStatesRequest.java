/*
 * Request under the document_states root sending session_id and a document whose type is an
 * attribute and whose ids is a child text element.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "document_states")
public class DocumentStatesRequest extends HttpModel {
	@Element(name = "session_id", required = false)
	public String sessionId;

	@Element(name = "document", required = false)
	public Document document;

	/**
	 * This nested Document differs from the model Document used by the reply; ids is a single
	 * string, so the caller decides how several ids are joined.
	 */
	@Root
	public static class Document {
		/**
		 * Тип документа
		 */
		@Attribute(name = "type", required = false)
		public String type;

		@Element(name = "ids", required = false)
		public String ids;
	}
}
