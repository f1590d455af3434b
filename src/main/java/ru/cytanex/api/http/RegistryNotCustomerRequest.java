/*
 * Request body for registry_not_customer carrying the registr-key and otp-code elements under
 * hyphenated names; either may be left null.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "registry_not_customer")
public class RegistryNotCustomerRequest extends HttpModel {

    @Element(required = false, name = "registr-key")
    public String registrKey;

    @Element(required = false, name = "otp-code")
    public String otpCode;

}
