/*
 * Reply with a root named after the class, listing CustomDocument items as repeated type elements
 * directly under the root.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.CustomDocument;

@Root
public class CustomDocumentTypesResponse extends HttpModel {
	@ElementList(entry = "type", inline = true, required = false)
	public List<CustomDocument> customDocumentTypes;
}
