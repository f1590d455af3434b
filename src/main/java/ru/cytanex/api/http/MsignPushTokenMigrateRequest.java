/*
 * Builds a msign_push_token_migrate request pairing the current push token with its replacement
 * and the session id.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "msign_push_token_migrate")
public class MsignPushTokenMigrateRequest extends HttpModel {

    @Element(name = "current_token", required = false)
    public String currentToken;

    @Element(name = "new_token", required = false)
    public String newToken;

    @Element(name = "session_id", required = false)
    public String sessionId;

    /**
     * This is the only constructor, so every instance gets all three values, in this order:
     * current token, new token, session.
     */
    public MsignPushTokenMigrateRequest(String currentToken, String newToken, String sessionId) {
        this.currentToken = currentToken;
        this.newToken = newToken;
        this.sessionId = sessionId;
    }
}
