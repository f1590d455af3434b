/*
 * Adapts a bank Account to the common Asset interface, so accounts can be listed, searched and
 * offered as payment source or target next to cards and deposits. Most getters read fields of the
 * wrapped model directly. The two display strings are computed once in the constructor. Equality
 * and hashing delegate to the model, so two wrappers of equal accounts compare equal.
 */
package ru.fenrivex.physical.api.assets;

import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payer;

public class AccountAsset extends Asset<Account> {

    private final String displayShort;

    private final String display;

    public AccountAsset(Account account) {
        super(account);

        // Keeps the last four characters of the number, or the whole number if it is shorter; for
        // example "40817810000000001234" gives "** 1234" and "12" gives "** 12". The number must
        // be non-null.
        displayShort = "** " + account.number.substring(Math.max(0, account.number.length() - 4));
        display = Format.accountNumber(model);
    }

    @Override
    public Double balance() {
        return model.availableBalance;
    }

    @Override
    public String formattedBalance() {
        return Format.availableBalance(model);
    }

    @Override
    public String id() {
        return model.number;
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
        return model.name;
    }

    @Override
    public String branchId() {
        return model.branchId;
    }

    @Override
    public boolean filter(String query) {
        return contains(model.number, query) || contains(model.name, query);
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
        return model.number;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AccountAsset)) return false;

        AccountAsset asset = (AccountAsset) o;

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

    public boolean isCardAccount() {
        return model.cardAccount;
    }
}
