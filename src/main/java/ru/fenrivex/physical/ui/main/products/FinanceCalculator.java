/*
 * Sums balances by group for the finance summary. Metal accounts are kept apart from the other
 * accounts, each card counts its balance once per main account, and deposits are summed whole.
 * Every amount goes through convert with the given rate converter before it is added.
 */
package ru.fenrivex.physical.ui.main.products;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.fenrivex.physical.utils.RateConverter;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Deposit;

class FinanceCalculator extends AbstractFinanceCalculator {

    @Override
    protected Result calculateBalances(List<Account> accounts, List<Card> cards, List<Deposit> deposits, RateConverter rate) {
        final Result r = new Result();

        for (Account a : accounts) {
            if ("metal".equals(a.type)) {
                r.metals += convert(a.balance, a.currency, rate);
            } else {
                r.accounts += convert(a.balance, a.currency, rate);
            }
        }

        // each main account is counted once even if several cards share it
        Set<String> usedAccounts = new HashSet<>();
        for (Card card : cards) {
            // Foreign cards, cards without a balance and cards without a main account add nothing.
            if (card.foreignCard) {
                continue;
            }
            if (card.balance != null) {
                Account a = card.getMainAccount();
                if (a != null) {
                    // add returns false for an account number already seen, so only the first card
                    // on an account counts. Example: two cards on one account, each with 500, add
                    // 500.
                    if (usedAccounts.add(a.number)) {
                        r.cards += convert(card.balance.amount, card.balance.currency, rate);
                    }
                }
            }
        }

        for (Deposit dep : deposits) {
            r.depotits += convert(dep.balance, dep.currency, rate);
        }

        return r;
    }
}
