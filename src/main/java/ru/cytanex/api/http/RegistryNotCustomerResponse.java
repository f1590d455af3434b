/*
 * Reply for registry_not_customer with a message; success is a primitive, so a missing success
 * element reads as false.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "registry_not_customer")
public class RegistryNotCustomerResponse extends HttpModel {

    @Element(required = false, name = "message")
    public String message;

    @Element(required = false, name = "success")
    public boolean success;

}
