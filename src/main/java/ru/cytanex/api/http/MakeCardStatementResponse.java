package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Extends CardStatementResponse, so it reads those fields plus the ticket.
 */
@Root(name = "make_card_statement")
public class MakeCardStatementResponse extends CardStatementResponse {
    @Element(name = "ticket", required = false)
    public String ticket;
}
