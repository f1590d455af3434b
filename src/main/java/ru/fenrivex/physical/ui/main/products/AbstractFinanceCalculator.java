/*
 * Builds the data for the finance summary: a total balance string, chart slices and list rows, all
 * in RUB. process drops accounts of type loan or deposit and card accounts, and hands the rest to
 * the subclass's calculateBalances. It then sizes each slice against the smallest category total.
 * Subclasses use convert to bring each amount into the calculation currency.
 */
package ru.fenrivex.physical.ui.main.products;

import android.content.Context;

import java.util.List;

import ru.fenrivex.physical.ui.main.products.stems.AccountSlice;
import ru.fenrivex.physical.ui.main.products.stems.CardSlice;
import ru.fenrivex.physical.ui.main.products.stems.DepositSlice;
import ru.fenrivex.physical.ui.main.products.stems.StubSlice;
import ru.fenrivex.physical.utils.Format;
import ru.fenrivex.physical.utils.RateConverter;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Deposit;

import spike.i.I;

/**
 * Abstract finance calculator.
 */
abstract class AbstractFinanceCalculator {

    protected static final String CALC_CURRENCY = "RUB";

    /**
     * Process product data and return result.
     */
    public final MyFinanceView.Data process(Context context, List<Account> accounts,
                                            List<Card> cards, List<Deposit> deposits, RateConverter converter) {
        Result result = calculateBalances(I.of(accounts)
                .filter(e -> !"loan".equals(e.type)
                        && !"deposit".equals(e.type)
                        && !e.cardAccount)
                .toList(), cards, deposits, converter);

        double min = result.min();
        double total = result.total();

        MyFinanceView.Data data = new MyFinanceView.Data();
        data.totalBalance = Format.amount(total, CALC_CURRENCY);

        // A zero or negative total adds a stub slice first; positive categories may still add
        // their own slices after it.
        if (total <= 0) {
            data.graphData.add(new StubSlice(context));
        }

        if (result.cards > 0) {
            // Slice weights are category totals divided by min(). With accounts 200, cards 100,
            // deposits 400 and metals 50, min is 50, so the card, account and deposit slices get
            // 2, 4 and 8.
            data.graphData.add(new CardSlice(context, result.cards / min));
            data.listItems.add(new MyFinanceView.CardItem(context, result.cards, CALC_CURRENCY));
        }
        // A negative accounts total still gets a list row but no chart slice.
        if (result.accounts != 0) {
            data.listItems.add(new MyFinanceView.AccountItem(context, result.accounts, CALC_CURRENCY));
            if (result.accounts > 0) {
                data.graphData.add(new AccountSlice(context, result.accounts / min));
            }
        }
        if (result.depotits > 0) {
            data.graphData.add(new DepositSlice(context, result.depotits / min));
            data.listItems.add(new MyFinanceView.DepositItem(context, result.depotits, CALC_CURRENCY));
        }


        return data;
    }

    /**
     * Convert amount to finance data currency.
     */
    protected double convert(double amount, String currency, RateConverter converter) {
        if (!CALC_CURRENCY.equals(currency)) {
            // Only the magnitude is converted and the sign is put back: -100 in another currency
            // converts 100 and negates the result. Zero stays zero through signum.
            return converter.convert(currency, CALC_CURRENCY, Math.abs(amount), false).amount * Math.signum(amount);
        }
        return amount;
    }

    protected abstract Result calculateBalances(List<Account> accounts, List<Card> cards, List<Deposit> deposits, RateConverter converter);

    protected static class Result {
        public double accounts = 0;
        public double cards = 0;
        public double depotits = 0;
        public double metals = 0;

        double min() {
            // Smallest of the four totals, floored at 0.001 so the divisions in process never use
            // zero or a negative divisor. Any total at or below zero makes the result 0.001.
            return Math.max(Math.min(Math.min(Math.min(accounts, depotits), metals), cards), 0.001);
        }

        double total() {
            return accounts + cards + depotits + metals;
        }
    }
}
