/*
 * Holds two optional Boolean flags read from the child elements canRevoke and canSign; each stays
 * null when its element is absent.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class AvailableActions implements Serializable {

    @Element(name = "canRevoke", required = false)
    public Boolean canRevoke;

    @Element(name = "canSign", required = false)
    public Boolean canSign;

}
