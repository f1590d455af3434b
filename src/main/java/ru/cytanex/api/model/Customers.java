/*
 * Wraps customer elements that sit directly under the root with no wrapper; current is a primitive
 * long, so it reads as 0 when its attribute is absent.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@SuppressWarnings( "unused" )
@Root
public class Customers implements Serializable {

    @Attribute( name = "current", required = false )
    public long current;

    @ElementList( entry = "customer", inline = true )
    public List< Customer > list;
}
