/*
 * Reads a status element and a transactions wrapper of transaction entries parsed as
 * TransactionEx. Both are optional and stay null when absent.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.TransactionEx;

@Root
public class CardStatementExResponse extends HttpModel {

    @Element(name = "status", required = false)
    public String status;

    @ElementList(name = "transactions", entry = "transaction", required = false)
    public List<TransactionEx> transactions;
}
