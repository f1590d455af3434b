/*
 * Maps a single optional totalTaxAmount attribute, kept as a raw string rather than a number.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class TotalTaxAmount implements Serializable {

    @Attribute(name = "totalTaxAmount", required = false)
    public String totalTaxAmount;
}
