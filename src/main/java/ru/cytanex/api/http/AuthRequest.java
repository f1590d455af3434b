/*
 * Auth request carrying a session id and an auth code as optional elements. It is built by the
 * two-argument constructor or left empty for the XML library to fill.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "auth")
public class AuthRequest extends HttpModel {

    @Element(name = "session_id", required = false)
    public String sessionId;

    @Element(name = "auth_code", required = false)
    public String authCode;

    public AuthRequest() {
    }

    public AuthRequest(String sessionId, String authCode) {
        this.sessionId = sessionId;
        this.authCode = authCode;
    }
}
