/*
 * Request for verify_push_device that sends a session_id with hash and hmac strings, each as an
 * optional element; this class computes neither value.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "verify_push_device")
public class VerifyPushDeviceRequest extends HttpModel {

    @Element(name = "session_id", required = false)
    public String sessionId;

    @Element(name = "hash", required = false)
    public String hash;

    @Element(name = "hmac", required = false)
    public String hmac;

}
