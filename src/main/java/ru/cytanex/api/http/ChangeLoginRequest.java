/*
 * Request change_login with the session id, password, and old and new login, each an optional
 * element, so unset fields are dropped from the written XML.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "change_login")
public class ChangeLoginRequest extends HttpModel {

    @Element(name = "session_id", required = false)
    public String sessionId;

    @Element(name = "password", required = false)
    public String password;

    @Element(name = "old_login", required = false)
    public String oldLogin;

    @Element(name = "new_login", required = false)
    public String newLogin;
}
