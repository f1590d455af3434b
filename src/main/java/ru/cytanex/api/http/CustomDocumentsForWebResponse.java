/*
 * Reply with a root named after the class, holding CustomDocument items as repeated document
 * elements placed directly under the root.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.CustomDocument;

@Root
public class CustomDocumentsForWebResponse extends HttpModel {
	@ElementList(entry = "document", inline = true, required = false)
	public List<CustomDocument> customDocumentWebs;
}
