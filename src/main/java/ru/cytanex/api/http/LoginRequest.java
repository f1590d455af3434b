/*
 * Serializes a login request carrying a session id and a password hash. Both elements are
 * required, so each must be set before writing.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "login")
public class LoginRequest extends HttpModel {
    @Element(name = "session_id")
    public String sessionId;

    @Element(name = "password_hash")
    public String passwordHash;

    public LoginRequest() {
    }

    public LoginRequest(String sessionId, String passwordHash) {
        this.sessionId = sessionId;
        this.passwordHash = passwordHash;
    }
}
