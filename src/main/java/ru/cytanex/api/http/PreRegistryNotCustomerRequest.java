/*
 * Builds a pre_registry_not_customer request with password, phone, app id, install id and OS type.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "pre_registry_not_customer")
public class PreRegistryNotCustomerRequest extends HttpModel {
    @Element(name = "password", required = false)
    public String password;

    @Element(name = "phone", required = false)
    public String phone;

    /**
     * Element names mix camelCase and hyphenated forms, so each must match the name in its
     * annotation exactly.
     */
    @Element(name = "appId", required = false)
    public String appid;

    @Element(name = "installId", required = false)
    public String installId;

    @Element(name = "os-type", required = false)
    public String osType;
}
