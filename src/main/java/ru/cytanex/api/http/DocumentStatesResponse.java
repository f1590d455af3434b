/*
 * Reply under the document_states root listing document elements directly under it, each mapped to
 * the model Document rather than the request's nested type.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Document;

@Root(name = "document_states")
public class DocumentStatesResponse extends HttpModel {
	@ElementList(entry = "document", inline = true, required = false)
	public List<Document> documents;
}
