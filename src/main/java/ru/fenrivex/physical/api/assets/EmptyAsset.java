/*
 * Placeholder asset that carries only a label and a value. The name and display return the label,
 * and accountNumber returns the value. Every other getter returns null, false or no match.
 */
package ru.fenrivex.physical.api.assets;

import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payer;

public class EmptyAsset extends Asset<String> {

    private final String name;
    private final String value;

    public EmptyAsset(String name, String value) {
        // The label also becomes the model, so value() returns the name.
        super(name);
        this.name = name;
        this.value = value;
    }

    @Override
    public String name() {
        return name;
    }


    @Override
    public String display() {
        return name;
    }

    @Override
    public String accountNumber() {
        return value;
    }

    /**
     * Both directions are refused, so the RUB and non-RUB outgoing predicates never keep this
     * asset.
     */
    @Override
    public boolean allowIn() {
        return false;
    }

    @Override
    public boolean allowOut() {
        return false;
    }

    @Override
    public Double balance() {
        return null;
    }

    @Override
    public String currency() {
        return null;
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

    @Override
    public String id() {
        return null;
    }

    @Override
    public Payee payee() {
        return null;
    }

    @Override
    public Payer payer() {
        return null;
    }
}
