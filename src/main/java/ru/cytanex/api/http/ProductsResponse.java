/*
 * Reads a products reply that groups accounts, cards, loans and deposits into four separate lists.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Loan;

@Root(name = "products")
public class ProductsResponse extends HttpModel {

    /**
     * Each list sits inside its own wrapper element with one entry per item; a missing wrapper
     * leaves that list null rather than empty, so callers must null-check each of the four.
     */
    @ElementList(required = false, name = "accounts", entry = "account")
    public List<Account> accounts;

    @ElementList(required = false, name = "cards", entry = "card")
    public List<Card> cards;

    @ElementList(required = false, name = "loans", entry = "loan")
    public List<Loan> loans;

    @ElementList(required = false, name = "deposits", entry = "deposit")
    public List<Deposit> deposits;

}
