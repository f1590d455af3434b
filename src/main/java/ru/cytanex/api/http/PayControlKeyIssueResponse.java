/*
 * Reads a pay_control_key_issue reply in which both keyData and cacheKey are required, so parsing
 * fails if either is missing. Its nested key has the same attribute layout as the one in
 * PayControlGetKeyResponse but is a separate class.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "pay_control_key_issue")
public class PayControlKeyIssueResponse extends HttpModel {

    @Element(name = "keyData", required = true)
    public PayControlKey keyData;

    @Element(name = "cacheKey", required = true)
    public String cacheKey;

    @Root
    public static class PayControlKey implements Serializable {
        @Attribute(required = false)
        public String secretData;

        @Attribute(required = false)
        public String smsNumber;

        //reserved for simple
        public PayControlKey() {
        }
    }
}
