/*
 * Describes a payment party by account or card, with name and phone elements and inn and kpp
 * attributes. Its constructors build a fresh Account or Card from the source's identifier, leaving
 * every other field null.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Payer implements Serializable {

    @Element(name = "account", required = false) public Account account;
    @Element(name = "card", required = false) public Card card;
    @Element(name = "name", required = false) public String name;
    @Element(name = "phone", required = false) public String phone;
    @Attribute(name = "inn", required = false) public String inn;
    @Attribute(name = "kpp", required = false) public String kpp;

    /**
     * This is the no-argument constructor for creating an empty instance, with every field left
     * null.
     */
    public Payer() {
    }

    public Payer(Account account) {
        // Only the number is carried into a new Account, so other data on the source account is
        // not kept. A null account throws NullPointerException.
        this.account = new Account(account.number);
    }

    public Payer(Card card) {
        // Only the card id is copied into a new Card. A null card throws NullPointerException.
        this.card = new Card(card.id);
    }

}
