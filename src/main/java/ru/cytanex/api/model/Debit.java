/*
 * Holds a debit's amount and currency attributes plus optional account and card child elements;
 * nothing here requires either child, so both may be null after reading.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@SuppressWarnings( "unused" )
@Root
public class Debit implements Serializable {
    @Attribute( name = "amount", required = false )
    public Double amount;
    @Attribute( name = "currency", required = false )
    public String currency;
    @Element( name = "account", required = false )
    public Account account;
    @Element( name = "card", required = false )
    public Card card;
}
