/*
 * Holds a credit amount and currency as attributes, with an optional account, card and rate
 * information as child elements.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Credit implements Serializable {
    @Attribute(name = "amount", required = false)
    public Double amount;

    @Attribute(name = "currency", required = false)
    public String currency;

    @Element(name = "account", required = false)
    public Account account;

    @Element(name = "card", required = false)
    public Card card;

    @Element(name = "rate-info", required = false)
    public RateInfo rateInfo;

    public Credit() {}

    /**
     * Sets only amount and currency, so account, card and rateInfo stay null.
     */
    public Credit(Double amount, String currency) {
        this.amount = amount;
        this.currency = currency;
    }
}
