/*
 * Carries a rate and its scale as raw attribute strings, not numbers, plus an optional custom flag
 * that stays null when the attribute is missing.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class RateInfo implements Serializable {

    @Attribute(name = "rate", required = false)
    public String rate;

    @Attribute(name = "scale", required = false)
    public String scale;

    /** true if rate is special for client */
    @Attribute(name = "custom", required = false)
    public Boolean custom;
}
