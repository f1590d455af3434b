/*
 * Describes a bank by BIC, name, correspondent account, treasury flag, a nested Besp element and a
 * list of correspondent Account objects.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

@Element
public class Bank implements Serializable {

    @Attribute(name = "bic", required = false)
    public String bic;

    @Element(name = "name", required = false)
    public String name;

    @Attribute(name = "corr_account", required = false)
    public String corrAccount;

    @Attribute(name = "corr_acount", required = false)
    public String corrAcount;

    @Attribute(name = "treasury", required = false)
    public Boolean treasury;

    @Element(name = "besp", required = false)
    public Besp besp;

    @ElementList(name = "correspondent_accounts", entry = "account", required = false)
    public List<Account> corrAccounts;

    public Bank() { }

    public Bank(String bic) {
        this.bic = bic;
    }

    /**
     * Prefers the corr_account attribute and falls back to corr_acount when it is null; the result
     * is null only when both are missing.
     */
    public String getCorrAccount() {
        return corrAccount == null ? corrAcount : corrAccount;
    }

    /**
     * A missing treasury attribute leaves the Boolean null, which this method reads as false.
     */
    public boolean isTreasury() {
        return treasury == null ? false : treasury;
    }

}
