/*
 * Adapts a LoanCard to Asset. Balance and currency come from the nested loan record, while the
 * account number comes from the card's own account field. Payer and payee are built as new Card
 * objects holding only the PAN. Lookups accept the PAN as well as id and account number, and both
 * payment directions are always allowed.
 */
package ru.fenrivex.physical.api.assets;

import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.LoanCard;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payer;

public class LoanCardAsset extends Asset<LoanCard> {

    private final String displayShort;

    private final String display;

    public LoanCardAsset(LoanCard card) {
        super(card);
        // Same last-four rule as the other cards, for example "** 5678"; the PAN must be non-null.
        displayShort = "** " + card.pan.substring(Math.max(0, card.pan.length() - 4), card.pan.length());

        display = Format.loanCardPan(model);
    }

    @Override
    public Double balance() {
        // The balance is the loan's remaining limit, so the positive-balance predicate keeps a
        // loan card only while that limit is above zero.
        return model.loan.restLimit;
    }

    @Override
    public String formattedBalance() {
        return Format.restLimit(model);
    }

    @Override
    public String id() {
        return model.id;
    }

    @Override
    public Payer payer() {
        Payer payer = new Payer();
        payer.card = new Card();
        payer.card.pan = model.pan;
        return payer;
    }

    @Override
    public Payee payee() {
        Payee payee = new Payee();
        payee.card = new Card();
        payee.card.pan = model.pan;
        return payee;
    }

    @Override
    public String name() {
        return Format.loanCardName(model);
    }

    @Override
    public boolean filter(String query) {
        // The nested loan record must be non-null, here as in balance and currency.
        return contains(model.pan, query) ||
                contains(model.loan.name, query) ||
                contains(model.account, query);
    }

    @Override
    public String display() {
        return display;
    }

    @Override
    public String displayShort() {
        return displayShort;
    }

    @Override
    public String currency() {
        return model.loan.currency;
    }

    public String pan() {
        return model.pan;
    }

    @Override
    public boolean is(String id) {
        return super.is(id) || (pan() != null && pan().equals(id));
    }

    @Override
    public String accountNumber() {
        return model.account;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoanCardAsset)) return false;

        LoanCardAsset asset = (LoanCardAsset) o;

        return model.equals(asset.model);

    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }

    @Override
    public boolean allowIn() {
        return true;
    }

    @Override
    public boolean allowOut() {
        return true;
    }

    /**
     * Always false. PREDICATE_NO_FOREIGN inspects only CardAsset, so this value is not used by it.
     */
    public boolean isForeign() {
        return false;
    }
}
