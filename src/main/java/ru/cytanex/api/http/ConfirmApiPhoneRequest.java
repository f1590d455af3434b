/*
 * Carries the confirm_api_phone request, pairing a session id with the authorization code as two
 * optional child elements.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "confirm_api_phone")
public class ConfirmApiPhoneRequest extends HttpModel {

    @Element(name = "session_id", required = false)
    public String sessionId;

    @Element(name = "auth_code", required = false)
    public String authCode;

}
