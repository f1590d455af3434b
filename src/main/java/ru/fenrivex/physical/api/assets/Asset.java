/*
 * Base type for every payable product shown to the user, holding the wrapped model and declaring
 * the getters that each subclass implements. Shared helpers here handle case-insensitive search,
 * lookup by key and the RUB check.
 */
package ru.fenrivex.physical.api.assets;

import java.util.Locale;

import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payer;

public abstract class Asset<T> {

    protected final T model;

    protected Asset(T model) {
        this.model = model;
    }

    /**
     * Returns false if either side is null; both sides are lower-cased with the default locale
     * before the substring test.
     */
    static boolean contains(String string, String substring) {
        return null != string && null != substring && string
                .toLowerCase(Locale.getDefault()).contains(substring.toLowerCase(Locale.getDefault()));
    }

    public abstract String display();

    public abstract String id();

    public abstract String accountNumber();

    public String branchId() {
        return null;
    }

    public abstract String displayShort();

    public abstract Double balance();

    public abstract String formattedBalance();

    public abstract Payer payer();

    public abstract Payee payee();

    public abstract String currency();

    public abstract String name();

    public abstract boolean allowIn();

    public abstract boolean allowOut();

    public abstract boolean filter(String query);

    public T value() {
        return model;
    }

    /**
     * Matches either the product id or its account number, so a key of either kind finds the
     * asset.
     */
    public boolean is(String id) {
        return id != null && (id.equals(id()) || id.equals(accountNumber()));
    }

    public boolean isRub() {
        return "RUB".equals(currency());
    }
}
