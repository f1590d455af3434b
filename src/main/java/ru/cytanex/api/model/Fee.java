/*
 * Holds a fee's amount and currency, both optional attributes, so either may be null after
 * reading.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@SuppressWarnings( "unused" )
@Root
public class Fee implements Serializable {

    @Attribute( name = "amount", required = false )
    public Double amount;
    @Attribute( name = "currency", required = false )
    public String currency;

}
