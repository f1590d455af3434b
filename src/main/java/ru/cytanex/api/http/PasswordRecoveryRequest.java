/*
 * Builds a password_recovery request from a phone, pan and login, each optional and omitted from
 * the XML when null.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "password_recovery")
public class PasswordRecoveryRequest extends HttpModel {
    @Element(name = "phone", required = false)
    public String phone;

    @Element(name = "pan", required = false)
    public String pan;

    @Element(name = "login", required = false)
    public String login;
}
