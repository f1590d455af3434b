/*
 * Request change_login_password carrying the session id and the old and new passwords as optional
 * elements. Fields left null are omitted when the request is written.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "change_login_password")
public class ChangeLoginPasswordRequest extends HttpModel {

    @Element(name = "session_id", required = false)
    public String sessionId;

    @Element(name = "old_password", required = false)
    public String oldPassword;

    @Element(name = "new_password", required = false)
    public String newPassword;
}
