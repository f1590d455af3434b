/*
 * Describes a custom document entry read from XML entirely as attributes: identifiers, date,
 * state, description, four link strings and a signing flag.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class CustomDocument implements Serializable {
    @Attribute(name = "name", required = false)
    public String name;

    /**
     * number and id are primitive long, so a missing attribute leaves 0 rather than null.
     */
    @Attribute(name = "number", required = false)
    public long number;

    @Attribute(name = "id", required = false)
    public long id;

    @Attribute(name = "date", required = false)
    public String date;

    @Attribute(name = "state", required = false)
    public String state;

    @Attribute(name = "link", required = false)
    public String link;

    @Attribute(name = "editLink", required = false)
    public String editLink;

    @Attribute(name = "viewLink", required = false)
    public String viewLink;

    @Attribute(name = "copyLink", required = false)
    public String copyLink;

    @Attribute(name = "description", required = false)
    public String description;

    /**
     * Primitive boolean, so an absent attribute reads as false.
     */
    @Attribute(name = "canSign", required = false)
    public boolean canSign;
}
