/*
 * Request for sign_document that sends a Document with its Signature and a session_id, each
 * optional. The class also exposes the CARD_LOCK and CARD_UNLOCK string constants.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Document;
import ru.cytanex.api.model.Signature;

@Root(name = "sign_document")
public class SignDocumentRequest extends HttpModel {

    public static final String CARD_LOCK = "CARD_LOCK";
    public static final String CARD_UNLOCK = "CARD_UNLOCK";

    @Element(required = false, name = "document")
    public Document document;

    @Element(required = false, name = "signature")
    public Signature signature;

    @Element(required = false, name = "session_id")
    public String sessionId;

}
