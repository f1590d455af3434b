/*
 * Reads a card statement reply: status and ticket elements plus a transactions wrapper of
 * Transaction entries. Each is optional and stays null when absent.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Transaction;

@Root
public class CardStatementResponse extends HttpModel {

    @Element(name = "status", required = false)
    public String status;

    @Element(name = "ticket", required = false)
    public String ticket;

    @ElementList(name = "transactions", entry = "transaction", required = false)
    public List<Transaction> transactions;
}
