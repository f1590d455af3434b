/*
 * Holds two primitive flags, physical and corporate, read from attributes; each is false when its
 * attribute is absent.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

@Element
public class Besp implements Serializable {

    @Attribute(name = "physical", required = false)
    public boolean physical;

    @Attribute(name = "corporate", required = false)
    public boolean corporate;

}
