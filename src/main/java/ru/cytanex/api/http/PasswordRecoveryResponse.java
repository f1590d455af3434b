/*
 * Reads a password_recovery reply with an optional Success element and a blocked flag that stays
 * false when absent.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Success;

@Root(name = "password_recovery")
public class PasswordRecoveryResponse extends HttpModel {
    @Element(name = "success", required = false)
    public Success success;

    @Element(name = "blocked", required = false)
    public boolean blocked = false;

    public PasswordRecoveryResponse() {
    }
}
