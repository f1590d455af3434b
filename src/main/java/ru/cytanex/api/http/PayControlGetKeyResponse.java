/*
 * Reads a pay_control_get_key reply whose keyData element is required, so a reply without it fails
 * to parse. The key's secretData and smsNumber come from attributes and may be null, and the key
 * holder implements Serializable.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "pay_control_get_key")
public class PayControlGetKeyResponse extends HttpModel {

    @Element(name = "keyData", required = true)
    public PayControlKey keyData;

    @Root
    public static class PayControlKey implements Serializable {
        @Attribute(required = false)
        public String secretData;

        @Attribute(required = false)
        public String smsNumber;

        @SuppressWarnings("unused")
        public PayControlKey() {
            //reserved for simple
        }
    }
}
