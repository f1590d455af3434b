/*
 * Extends Payer with a display short name, an actual name and a type attribute, reusing its
 * account, card, name, phone, inn and kpp fields. Its constructors delegate to Payer, so building
 * one from an Account or Card copies only that source's identifier. getTypeDescription turns a
 * type constant into a display label.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Payee extends Payer implements Serializable {

    public static final String TYPE_PHYSICAL = "physical";
    public static final String TYPE_CORPORATE = "corporate";

    @Element(name = "short_name", required = false) public String shortName;
    @Element(name = "actual_name", required = false) public String actualName;
    @Attribute(name = "type", required = false) public String type;

    /**
     * This is the no-argument constructor for creating an empty instance, with every field left
     * null.
     */
    public Payee() {
    }

    public Payee(Account account) {
        super(account);
    }
    public Payee(Card card) {
        super(card);
    }

    /**
     * The switch on a String throws NullPointerException when type is null. Any value other than
     * the two constants returns null.
     */
    public static String getTypeDescription(String type) {
        switch (type) {
            case TYPE_CORPORATE:
                return "ЮЛ/ИП или ФЛ в рамках зарплатного проекта";
            case TYPE_PHYSICAL:
                return "Физическим лицом";
            default:
                return null;
        }
    }

}
