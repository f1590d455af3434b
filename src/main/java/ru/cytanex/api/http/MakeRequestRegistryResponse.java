/*
 * Reads the ticket returned under the make_request_account_registry root; it stays null when
 * absent.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "make_request_account_registry")
public class MakeRequestRegistryResponse extends HttpModel {
    @Element(name = "ticket", required = false)
    public String ticket;
}
