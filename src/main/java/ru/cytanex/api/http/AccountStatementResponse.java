/*
 * Reads the account_statement reply into optional status, statement and ticket child elements,
 * leaving any missing one null.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Statement;

@Root(name = "account_statement")
public class AccountStatementResponse extends HttpModel {

    @Element(name = "status", required = false)
    public String status;

    @Element(name = "statement", required = false)
    public Statement statement;

    @Element(name = "ticket", required = false)
    public String ticket;
}
