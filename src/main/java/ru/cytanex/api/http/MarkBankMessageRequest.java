/*
 * Builds a mark_bank_message request naming a message id, with an unread flag and the session id.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "mark_bank_message")
public class MarkBankMessageRequest extends HttpModel {
    @Element(name = "id", required = false)
    public String id;

    /**
     * Primitive, so unread is always written, as false unless set.
     */
    @Element(name = "unread", required = false)
    public boolean unread;

    @Element(name = "session_id", required = false)
    public String sessionId;
}
