/*
 * Collects the loan_card elements under the reply root into a list, which stays null when none are
 * present.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.LoanCard;

@Root
public class LoanCardsResponse extends HttpModel {
    @ElementList(entry = "loan_card", inline = true, required = false)
    public List<LoanCard> loanCards;
}
