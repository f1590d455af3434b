/*
 * Carries an account, the new name for it and a session_id; it has no Root annotation, so the
 * serializer picks its element name.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;

import ru.cytanex.api.model.Account;

public class RenameAccountRequest extends HttpModel {

    @Element(required = false, name = "account")
    public Account account;

    @Element(required = false, name = "name")
    public String name;

    @Element(required = false, name = "session_id")
    public String sessionId;

}
