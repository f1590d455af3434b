/*
 * Lays out the card's properties tab through PmLayoutBuilder: identity and state rows first, then
 * the main account and the credit figures, with build() called once after all rows are added.
 */
package ru.fenrivex.physical.ui.main.products.cards.tabs;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductPropertiesTab;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;

/**
 * The card's own fields; empty values leave their rows out. Credit figures appear only where the
 * bank sends them.
 */
public class CardPropertiesTab extends AbstractProductPropertiesTab<Card> {

    public CardPropertiesTab(Context context, Card card) {
        super(context, card);
    }

    @Override
    protected void fillProductData(PmLayoutBuilder builder) {
        // Every money row uses the balance currency; with no balance it is null and is passed to
        // Format.amount as such.
        String currency = product.balance == null ? null : product.balance.currency;

        builder.add(R.string.card_prop_type, product.type);
        builder.add(R.string.card_prop_number, Format.cardPan(product));
        builder.add(R.string.card_prop_valid_thru, product.validThru);
        builder.add(R.string.card_prop_holder, product.holder);
        // The state text falls back to the raw state code when the bank sends no description.
        builder.add(R.string.card_prop_state, product.stateDescription != null ? product.stateDescription : product.state);

        Account account = product.getMainAccount();
        if (account != null) {
            // The account row is added only when the card has a main account.
            builder.add(R.string.card_prop_account, Format.accountNumber(account));
        }
        if (product.creditLimit != null) {
            builder.add(R.string.card_prop_credit_limit, Format.amount(product.creditLimit, currency));
        }
        if (product.debt != null) {
            builder.add(R.string.card_prop_debt, Format.amount(product.debt, currency));
        }
        if (product.minPaymentAmount != null) {
            builder.add(R.string.card_prop_min_payment, Format.amount(product.minPaymentAmount, currency));
        }
        // This row has no null check of its own; the term goes straight to Format.toHumanDate.
        builder.add(R.string.card_prop_min_payment_term, Format.toHumanDate(product.minPaymentTerm));
        if (product.rate != null) {
            builder.add(R.string.card_prop_rate, Format.percent(product.rate));
        }
        builder.build();
    }
}
