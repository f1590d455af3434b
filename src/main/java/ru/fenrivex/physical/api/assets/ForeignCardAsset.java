/*
 * Single shared asset standing for a card of another bank, reached through SINGLETON, with a
 * private constructor and a null model. It reports RUB, a balance of 0.0 and both payment
 * directions as allowed. Its payer and payee carry placeholder cards identified only by fixed id
 * strings.
 */
package ru.fenrivex.physical.api.assets;

import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payer;

public class ForeignCardAsset extends Asset<Object> {

    public static final ForeignCardAsset SINGLETON = new ForeignCardAsset();

    private ForeignCardAsset() {
        super(null);
    }

    @Override
    public Double balance() {
        // Fixed at 0.0, which the positive-balance predicate special-cases so that this asset is
        // not dropped.
        return .0;
    }

    @Override
    public Payer payer() {
        Payer payer = new Payer();
        payer.card = new Card();
        payer.card.id = "foreign_card";
        return payer;
    }

    @Override
    public Payee payee() {
        Payee payee = new Payee();
        payee.card = new Card();
        payee.card.id = "payee_foreign_card";
        return payee;
    }

    @Override
    public String display() {
        return name();
    }

    @Override
    public String accountNumber() {
        return null;
    }

    @Override
    public boolean allowIn() {
        return true;
    }

    @Override
    public boolean allowOut() {
        return true;
    }

    @Override
    public String currency() {
        return "RUB";
    }

    @Override
    public String displayShort() {
        return null;
    }

    @Override
    public boolean filter(String query) {
        return false;
    }

    @Override
    public String formattedBalance() {
        return null;
    }

    /**
     * Same string as the payer card id, so is("foreign_card") finds this asset.
     */
    @Override
    public String id() {
        return "foreign_card";
    }

    @Override
    public String name() {
        return "Карта стороннего банка";
    }
}
