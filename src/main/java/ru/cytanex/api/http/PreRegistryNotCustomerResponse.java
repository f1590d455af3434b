/*
 * Reads the registr-key and otp-key-code values from a pre_registry_not_customer reply; each stays
 * null when absent.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "pre_registry_not_customer")
public class PreRegistryNotCustomerResponse extends HttpModel {
    @Element(name = "registr-key", required = false)
    public String registrKey;

    @Element(name = "otp-key-code", required = false)
    public String otpKeyCode;
}
