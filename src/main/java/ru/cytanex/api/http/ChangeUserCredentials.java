/*
 * Request change_user_credentials combining a new login and a new password with the current
 * password and session id. Every element is optional, and null ones are not written.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "change_user_credentials")
public class ChangeUserCredentials extends HttpModel {

    @Element(name = "session_id", required = false)
    public String sessionId;

    @Element(name = "password", required = false)
    public String password;

    @Element(name = "new_login", required = false)
    public String newLogin;

    @Element(name = "new_password", required = false)
    public String newPassword;
}
