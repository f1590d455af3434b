/*
 * Builds the add_mobile_key request from a session id and a Base64 shared key. Both elements are
 * required, so writing the request with either one null makes serialization fail.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "add_mobile_key")
public class AddMobileKeyRequest extends HttpModel {

    @Element(name = "session_id")
    public String sessionId;

    @Element(name = "shared_key_base64")
    public String sharedKeyBase64;

    public AddMobileKeyRequest(String sessionId, String sharedKeyBase64) {
        this.sessionId = sessionId;
        this.sharedKeyBase64 = sharedKeyBase64;
    }
}
