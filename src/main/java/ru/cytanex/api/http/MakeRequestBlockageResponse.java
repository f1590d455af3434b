/*
 * Reads the ticket from a make_request_blockage reply, which is null if the reply carries no
 * ticket element.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "make_request_blockage")
public class MakeRequestBlockageResponse extends HttpModel {
    @Element(name = "ticket", required = false)
    public String ticket;
}
