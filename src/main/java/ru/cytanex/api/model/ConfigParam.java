/*
 * Holds one named configuration value from XML, with the name as an attribute and the value as a
 * child element, both optional strings.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class ConfigParam implements Serializable {
    @Attribute(name = "name", required = false)
    public String name;

    @Element(name = "value", required = false)
    public String value;
}
