/*
 * Asks for the document behind one statement transaction, carrying a session id, a ticket, the
 * account and the transaction as optional child elements of account_statement_document.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Statement;

@Root(name = "account_statement_document")
public class AccountStatementDocumentRequest extends HttpModel {

    /** Номер сессии текущего пользователя. */
    @Element(name = "session_id", required = false)
    public String sessionId;

    @Element(name = "ticket", required = false)
    public String ticket;

    @Element(name = "account", required = false)
    public Account account;

    @Element(name = "transaction", required = false)
    public Statement.Transaction transaction;

    /**
     * No-argument constructor, which lets the XML library create the object when reading.
     */
    public AccountStatementDocumentRequest() {
    }

    /**
     * Sets only account and transaction; sessionId and ticket stay null until assigned, and null
     * optional elements are left out when the request is written.
     */
    public AccountStatementDocumentRequest(Account accountModel, Statement.Transaction transactionModel) {
        account = accountModel;
        transaction = transactionModel;
    }
}
