/*
 * Carries only a contract id, read from an optional id attribute.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class Contract implements Serializable {
    @Attribute(name = "id", required = false)
    public String id;
}
