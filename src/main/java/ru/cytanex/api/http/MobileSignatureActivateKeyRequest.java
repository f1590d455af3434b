/*
 * Builds a mobile_signature_activate_key request carrying the session id, a mobile public key and
 * push token details. Values are supplied either through the four-argument constructor or by
 * setting fields after the empty one.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "mobile_signature_activate_key")
public class MobileSignatureActivateKeyRequest extends HttpModel {
    @Element(name = "session_id", required = false)
    public String sessionId;

    @Element(name = "mobile_pub_key", required = false)
    public String mobilePubKey;

    @Element(name = "push_token", required = false)
    public String pushToken;

    @Element(name = "push_app_id", required = false)
    public String pushAppId;

    /**
     * Leaves every field null, and null optional fields are left out when written.
     */
    public MobileSignatureActivateKeyRequest() {
    }

    public MobileSignatureActivateKeyRequest(String sessionId, String mobilePubKey, String pushToken, String pushAppId) {
        this.sessionId = sessionId;
        this.mobilePubKey = mobilePubKey;
        this.pushToken = pushToken;
        this.pushAppId = pushAppId;
    }
}
