/*
 * Response to export_document whose single optional content element arrives as a plain string, or
 * null when absent.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "export_document")
public class ExportDocumentResponse extends HttpModel {

	@Element(name = "content", required = false)
	public String content;
}
