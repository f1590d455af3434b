/*
 * Adapts a Deposit to Asset, keyed by its account string. The id, accountNumber and short display
 * all come from that string. The payer and payee are built around a new Account constructed from
 * it, not from the deposit itself. Balance and formatted balance come from the deposit's own
 * fields, and equality delegates to the deposit model.
 */
package ru.fenrivex.physical.api.assets;

import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payer;

public class DepositAsset extends Asset<Deposit> {
    private final String displayShort;
    private final String display;

    public DepositAsset(Deposit deposit) {
        super(deposit);

        // The explicit end index equals the default one, so this is the same last-four rule as the
        // other assets; for example "42306810" gives "** 6810". The account must be non-null.
        displayShort = "** " + deposit.account
                .substring(Math.max(0, deposit.account.length() - 4), deposit.account.length());

        display = Format.accountNumber(model);
    }

    @Override
    public Double balance() {
        return model.balance;
    }

    @Override
    public String formattedBalance() {
        return Format.balance(model);
    }

    @Override
    public String id() {
        return model.account;
    }

    /**
     * Getter outside the Asset contract, so callers need a DepositAsset reference to read it.
     */
    public String bankSystemId() {
        return model.bankSystemId;
    }

    @Override
    public Payer payer() {
        return new Payer(new Account(model.account));
    }

    @Override
    public Payee payee() {
        return new Payee(new Account(model.account));
    }

    @Override
    public String name() {
        return model.name;
    }

    @Override
    public boolean filter(String query) {
        // Searches account and name only, not type or currency.
        return contains(model.account, query) ||
                contains(model.name, query);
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
    public boolean allowIn() {
        return model.allowInPayments;
    }

    @Override
    public boolean allowOut() {
        return model.allowOutPayments;
    }

    @Override
    public String accountNumber() {
        return model.account;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DepositAsset)) return false;

        DepositAsset asset = (DepositAsset) o;

        return model.equals(asset.model);

    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }

    @Override
    public String currency() {
        return model.currency;
    }
}
