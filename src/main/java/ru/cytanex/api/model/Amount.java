/*
 * Holds a from and to pair read as string attributes, with no numeric parsing.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;

public class Amount implements Serializable {

    @Attribute(name = "from", required = false)
    public String from;

    @Attribute(name = "to", required = false)
    public String to;

}
