/*
 * Reads the ticket returned by a make_account_statement reply, which is null when the element is
 * absent.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "make_account_statement")
public class MakeAccountStatementResponse extends HttpModel {
    @Element(name = "ticket", required = false)
    public String ticket;
}
