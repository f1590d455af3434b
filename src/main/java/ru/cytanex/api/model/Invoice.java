/*
 * Maps an invoice element with optional id and state attributes, both null when missing.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@SuppressWarnings( "unused" )
@Root
public class Invoice implements Serializable {

    @Attribute( name = "id", required = false )
    public String id;
    @Attribute( name = "state", required = false )
    public String state;

}
