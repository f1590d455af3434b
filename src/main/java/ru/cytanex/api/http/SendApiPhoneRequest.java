/*
 * Request for send_api_phone that sends a phone value and a session_id as two optional elements.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "send_api_phone")
public class SendApiPhoneRequest extends HttpModel {

    @Element(name = "phone", required = false)
    public String phone;

    @Element(name = "session_id", required = false)
    public String sessionId;

}
