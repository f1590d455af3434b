package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One operation of a card statement; scalars are attributes and the description an element, as in
 * the other statement rows.
 */
@Root(name = "transaction")
public class Transaction implements Serializable {

    @Attribute(name = "date", required = false)
    public String date;

    /**
     * Boxed so an absent amount stays null instead of 0.
     */
    @Attribute(name = "amount", required = false)
    public Double amount;

    @Attribute(name = "currency", required = false)
    public String currency;

    @Element(name = "description", required = false)
    public String description;
}
