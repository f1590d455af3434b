package ru.cytanex.api.http;

import org.simpleframework.xml.Root;

/**
 * Extends CardStatementResponse, so it reads those fields, the ticket among them.
 */
@Root(name = "make_card_statement")
public class MakeCardStatementResponse extends CardStatementResponse {
}
