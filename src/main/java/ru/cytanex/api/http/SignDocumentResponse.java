/*
 * Reply for sign_document returning the Document; askTemplate and retry are primitives, so when
 * either element is missing its field stays false.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Document;

@Root(name = "sign_document")
public class SignDocumentResponse extends HttpModel {

    @Element(required = false, name = "document")
    public Document document;

    @Element(required = false, name = "ask_template")
    public boolean askTemplate = false;

    @Element(required = false, name = "retry")
    public boolean retry = false;

}
