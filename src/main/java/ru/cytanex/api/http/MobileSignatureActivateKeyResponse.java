/*
 * Reads key_data_b64 from the activation reply into keyData as received, without decoding it.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "mobile_signature_activate_key")
public class MobileSignatureActivateKeyResponse extends HttpModel {
    @Element(name = "key_data_b64", required = false)
    public String keyData;

}
