/*
 * Adapts a bank Card to Asset. Balance, currency, branch, account number and payment permissions
 * come from the card's main account when getMainAccount returns one. Otherwise they fall back to
 * the card's own balance object or to permissive defaults. Display strings are computed once from
 * the PAN in the constructor. Lookups also accept the PAN as a key, and equality delegates to the
 * card model.
 */
package ru.fenrivex.physical.api.assets;

import ru.fenrivex.physical.utils.CardUtils;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payer;

public class CardAsset extends Asset<Card> {

    private final String displayShort;

    private final String display;

    public CardAsset(Card card) {
        super(card);

        // Last four PAN characters; for example "1234567812345678" gives "** 5678". The PAN must
        // be non-null.
        displayShort = "** " + card.pan.substring(Math.max(0, card.pan.length() - 4));
        display = Format.cardPan(model);
    }

    @Override
    public Double balance() {
        // The main account's available balance is used first. Without a main account, the card's
        // own balance amount is used, or 0.0 when that object is absent too.
        Account account = model.getMainAccount();

        if (account == null) {
            return model.balance == null ? Double.valueOf(0.0) : model.balance.amount;
        } else {
            return account.availableBalance;
        }
    }

    @Override
    public String formattedBalance() {
        return Format.availableBalance(model);
    }

    @Override
    public String id() {
        return model.id;
    }

    @Override
    public Payer payer() {
        return new Payer(model);
    }

    @Override
    public Payee payee() {
        return new Payee(model);
    }

    @Override
    public String name() {
        return Format.cardName(model);
    }

    @Override
    public String branchId() {
        Account account = model.getMainAccount();

        return null != account ? account.branchId : null;
    }

    @Override
    public boolean filter(String query) {
        return contains(model.pan, query) ||
                contains(model.name, query) ||
                contains(model.type, query) ||
                contains(model.customName, query);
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
        Account account = model.getMainAccount();

        if (account == null) {
            // With no main account and no balance object, the currency is the empty string, which
            // isRub treats as non-RUB.
            return model.balance == null ? "" : model.balance.currency;
        } else {
            return account.currency;
        }
    }

    public boolean isForeign() {
        return model.foreignCard;
    }

    public String pan() {
        return model.pan;
    }

    public boolean isLockable() {
        return CardUtils.isLockable(model.state);
    }

    @Override
    public boolean allowIn() {
        Account account = model.getMainAccount();

        // Only an explicit value on the main account can forbid incoming payments; a missing
        // account or a null flag allows them.
        return null != account && null != account.allowInPayments ? account.allowInPayments : true;
    }

    @Override
    public boolean allowOut() {
        Account account = model.getMainAccount();

        return null != account && null != account.allowOutPayments ? account.allowOutPayments : true;
    }

    @Override
    public boolean is(String id) {
        // Adds the PAN to the id and account-number keys checked by Asset.is.
        return super.is(id) || (pan() != null && pan().equals(id));
    }

    @Override
    public String accountNumber() {
        Account account = model.getMainAccount();

        return null != account ? account.number : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CardAsset)) return false;

        CardAsset asset = (CardAsset) o;

        return model.equals(asset.model);

    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }
}
